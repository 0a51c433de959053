// Stand-in for Huawei HMS Core's availability check (not served by any registry here): HMS Core is
// a device service this host lacks, and the HMS stand-ins here (map, location, push, scan) take its
// place so the app's code runs, so it answers SUCCESS.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
