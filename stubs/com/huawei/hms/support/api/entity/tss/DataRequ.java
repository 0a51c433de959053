// Stand-in for what Huawei HMS TSS's encrypt and decrypt requests share (not served by any registry
// here): the cipher, the key seed, the IV and the derived key's length in bits.
package com.huawei.hms.support.api.entity.tss;

public class DataRequ {
    private String algorithm;
    private String seed;
    private String iv;
    private int okmLen;

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setOkmLen(int okmLen) {
        this.okmLen = okmLen;
    }
}
