// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk): its log switch.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static boolean enableLog = false;

    public static boolean isEnableLog() {
        return enableLog;
    }

    public static void enableLog() {
        enableLog = true;
    }

    public static void logError(String message) {
        Log.e("OSS-Android-SDK", message);
    }
}
