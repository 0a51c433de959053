// Stand-in for Huawei HMS TSS's decrypt request (not served by any registry here): the secret to
// decrypt.
package com.huawei.hms.support.api.entity.tss;

public class DecryptDataRequ extends DataRequ {
    private String secret;

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
