// Stand-in for Huawei HMS TSS's response base (not served by any registry here).
package com.huawei.hms.support.api.entity.tss.base;

public class BaseResp {
}
