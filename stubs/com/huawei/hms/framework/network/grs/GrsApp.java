// Stand-in for HMS GRS's app settings (not served by any registry here): the country the device was
// issued for, from the system's region property, "UNKNOWN" when it has none.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

import com.huawei.hms.framework.common.SystemPropUtils;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getIssueCountryCode(Context context) {
        return SystemPropUtils.getProperty("get", "ro.product.locale.region", "android.os.SystemProperties", "UNKNOWN");
    }
}
