// Stand-in for Huawei wisesecurity KFS's signature algorithms (not served by any registry here):
// one for each key type.
package com.huawei.wisesecurity.kfs.crypto.signer;

public enum SignAlg {
    ECDSA("EC"),
    RSA("RSA");

    private final String keyType;

    SignAlg(String keyType) {
        this.keyType = keyType;
    }

    /**
     * The algorithm for keys of the given type ("EC", "RSA"), or null for another type.
     */
    public static SignAlg getPreferredAlg(String keyType) {
        for (SignAlg alg : values()) {
            if (alg.keyType.equals(keyType)) {
                return alg;
            }
        }
        return null;
    }
}
