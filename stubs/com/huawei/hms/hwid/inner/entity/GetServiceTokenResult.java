// Stand-in for HMS Account's service token result (not served by any registry here): the token's
// service country.
package com.huawei.hms.hwid.inner.entity;

public class GetServiceTokenResult {
    private ServiceTokenInfo serviceTokenInfo;

    public ServiceTokenInfo getServiceTokenInfo() {
        return serviceTokenInfo;
    }

    public static class ServiceTokenInfo {
        private String serviceCountryCode;

        public String getServiceCountryCode() {
            return serviceCountryCode;
        }
    }
}
