// Stand-in for Huawei HMS push's token service (not served by any registry here): this host has no
// HMS Core, so asking for a token fails as the SDK does without it.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(ConnectionResult.SERVICE_MISSING, "HMS Core is not available");
    }
}
