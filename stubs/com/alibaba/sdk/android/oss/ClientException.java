// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk): a failed request.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
