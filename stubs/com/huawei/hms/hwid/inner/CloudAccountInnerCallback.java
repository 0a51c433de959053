// Stand-in for HMS Account's inner callback (not served by any registry here).
package com.huawei.hms.hwid.inner;

public interface CloudAccountInnerCallback<T> {
    void onResult(int errCode, T result);
}
