// Stand-in for Huawei wisesecurity KFS's crypto failure (not served by any registry here).
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends KfsException {
    public CryptoException(String message) {
        super(message);
    }
}
