// Stand-in for Huawei wisesecurity KFS's sign handler type (not served by any registry here).
package com.huawei.wisesecurity.kfs.crypto.signer;

public interface SignHandler {
}
