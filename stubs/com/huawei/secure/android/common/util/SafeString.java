// Stand-in for the Huawei secure-android base's string helper (not served by any registry here):
// a substring that gives "" instead of throwing on a null text or indices out of range.
package com.huawei.secure.android.common.util;

public class SafeString {
    public static String substring(String text, int start) {
        return text == null ? "" : substring(text, start, text.length());
    }

    public static String substring(String text, int start, int end) {
        if (text == null || start < 0 || end > text.length() || start > end) {
            return "";
        }
        return text.substring(start, end);
    }
}
