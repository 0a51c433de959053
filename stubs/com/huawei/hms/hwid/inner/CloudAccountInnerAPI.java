// Stand-in for HMS Account's inner API (a sign-in service; not served by any registry here): this
// host has no HMS Core to sign in with, so a service token request fails with no result.
package com.huawei.hms.hwid.inner;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.hwid.inner.entity.GetServiceTokenReq;
import com.huawei.hms.hwid.inner.entity.GetServiceTokenResult;

public class CloudAccountInnerAPI {
    public CloudAccountInnerAPI(String hwid) {
    }

    public void getServiceToken(GetServiceTokenReq request, CloudAccountInnerCallback<GetServiceTokenResult> callback) {
        callback.onResult(-ConnectionResult.SERVICE_MISSING, null);
    }
}
