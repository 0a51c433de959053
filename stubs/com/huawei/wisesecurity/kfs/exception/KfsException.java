// Stand-in for Huawei wisesecurity KFS's checked exception (not served by any registry here).
package com.huawei.wisesecurity.kfs.exception;

public class KfsException extends Exception {
    public KfsException(String message) {
        super(message);
    }
}
