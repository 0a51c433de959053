// Stand-in for Huawei wisesecurity KFS's signer (not served by any registry here): gives the
// handler that signs or the one that verifies.
package com.huawei.wisesecurity.kfs.crypto.signer;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface Signer {
    SignHandler getSignHandler() throws CryptoException;

    VerifyHandler getVerifyHandler() throws CryptoException;
}
