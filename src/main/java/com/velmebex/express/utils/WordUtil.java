/*
 * Loads the native library word-lib on class initialisation and exposes native getKey.
 */
package com.velmebex.express.utils;

import android.content.Context;

public class WordUtil {

    static {
        System.loadLibrary("word-lib");
    }

    public static native String getKey(Context context);

}
