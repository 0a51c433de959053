// Stand-in for HMS Core's application holder (not served by any registry here): the HMS context the
// app set, or else the app's own.
package com.huawei.hms.app;

import android.content.Context;

import app.context.AppContextHolder;

public class CoreApplication {
    public static Context getCoreBaseContext() {
        return AppContextHolder.getHMSContext();
    }
}
