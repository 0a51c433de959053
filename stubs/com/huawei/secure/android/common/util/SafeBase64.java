// Stand-in for the Huawei secure-android base's Base64 (not served by any registry here):
// android.util.Base64 with its flags, giving an empty result instead of throwing on bad input.
package com.huawei.secure.android.common.util;

import android.util.Base64;

public class SafeBase64 {
    public static byte[] decode(String text, int flags) {
        try {
            return Base64.decode(text, flags);
        } catch (IllegalArgumentException | NullPointerException e) {
            return new byte[0];
        }
    }

    public static String encodeToString(byte[] data, int flags) {
        return data == null ? "" : Base64.encodeToString(data, flags);
    }
}
