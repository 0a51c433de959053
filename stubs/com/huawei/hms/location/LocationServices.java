// Stand-in for Huawei HMS Location Kit (com.huawei.hms:location, not served by any registry here).
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
