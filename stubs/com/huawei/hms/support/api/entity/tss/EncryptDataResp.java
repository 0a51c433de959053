// Stand-in for Huawei HMS TSS's encrypt response (not served by any registry here).
package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.support.api.entity.tss.base.BaseResp;

public class EncryptDataResp extends BaseResp {
    private String result;

    public String getResult() {
        return result;
    }
}
