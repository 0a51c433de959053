// Stand-in for Huawei HMS TSS's encrypt request (not served by any registry here): the data to
// encrypt, Base64.
package com.huawei.hms.support.api.entity.tss;

public class EncryptDataRequ extends DataRequ {
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
