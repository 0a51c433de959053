// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk): the app signs each
// request itself and returns the whole Authorization value.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider {
    public abstract String signContent(String content);
}
