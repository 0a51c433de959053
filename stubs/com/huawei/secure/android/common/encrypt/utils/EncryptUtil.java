// Stand-in for the Huawei secure-android encryption helpers (not served by any registry here).
package com.huawei.secure.android.common.encrypt.utils;

import java.security.SecureRandom;

public class EncryptUtil {
    public static byte[] generateSecureRandom(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
