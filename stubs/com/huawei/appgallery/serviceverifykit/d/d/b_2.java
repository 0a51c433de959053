// Stand-in for the AppGallery service-verify kit's log (not served by any registry here; the kit's
// own name for it is scrambled): b is the shared log, b(tag, msg) writes to the system log.
package com.huawei.appgallery.serviceverifykit.d.d;

import android.util.Log;

public class b_2 {
    public static final b_2 b = new b_2();

    public void b(String tag, String msg) {
        Log.i(tag, msg);
    }
}
