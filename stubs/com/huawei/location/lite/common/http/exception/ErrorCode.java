// Stand-in for HMS location-lite's error codes (not served by any registry here).
package com.huawei.location.lite.common.http.exception;

public enum ErrorCode {
    tssAesDecryptFail,
    ENCRYPT_WITH_DK_FAIL,
    DECRYPT_SK_FROM_TSS_FAIL
}
