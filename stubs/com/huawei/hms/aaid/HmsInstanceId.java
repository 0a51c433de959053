// Stand-in for Huawei HMS push's token service (not served by any registry here): HMS Core, which
// issues push tokens, is a device service this host lacks, so the token is made here from what
// names this app on this device (the device id, the package and the app id): the same on each call.
package com.huawei.hms.aaid;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext());
    }

    public String getToken(String appId, String scope) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String app = device + "/" + context.getPackageName() + "/" + appId + "/" + scope;
        return UUID.nameUUIDFromBytes(app.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
