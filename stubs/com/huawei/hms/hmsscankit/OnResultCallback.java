// Stands in for HMS Scan Kit's com.huawei.hms.hmsscankit.OnResultCallback (Huawei's repository is
// not reachable from this build): the callback RemoteView hands its decoded codes to.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
