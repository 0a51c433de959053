// Stand-in for Huawei HMS TSS's inner callback (not served by any registry here): code 0 is success.
package com.huawei.hms.tss.innersdk;

import com.huawei.hms.support.api.entity.tss.base.BaseResp;

public interface TssInnerCallback {
    void onResult(int code, BaseResp response);
}
