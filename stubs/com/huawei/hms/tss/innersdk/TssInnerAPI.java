// Stand-in for Huawei HMS TSS (trusted security service; not served by any registry here): its keys
// live in HMS Core, which this host does not have, so each call answers as without HMS Core.
package com.huawei.hms.tss.innersdk;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.support.api.entity.tss.DecryptDataRequ;
import com.huawei.hms.support.api.entity.tss.EncryptDataRequ;

public class TssInnerAPI {
    public TssInnerAPI(String tag) {
    }

    public void encryptData(String appId, String transId, EncryptDataRequ request, TssInnerCallback callback) {
        callback.onResult(ConnectionResult.SERVICE_MISSING, null);
    }

    public void decryptData(String appId, String transId, DecryptDataRequ request, TssInnerCallback callback) {
        callback.onResult(ConnectionResult.SERVICE_MISSING, null);
    }
}
