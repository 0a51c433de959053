// Stand-in for Huawei Map Kit's initializer (not served by any registry here): this host has no
// HMS Core, so there is no map SDK to prepare.
package com.huawei.hms.maps;

import android.content.Context;

public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
