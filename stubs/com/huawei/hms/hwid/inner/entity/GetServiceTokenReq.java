// Stand-in for HMS Account's service token request (not served by any registry here).
package com.huawei.hms.hwid.inner.entity;

public class GetServiceTokenReq {
    private final String packageName;

    public GetServiceTokenReq(String packageName) {
        this.packageName = packageName;
    }
}
