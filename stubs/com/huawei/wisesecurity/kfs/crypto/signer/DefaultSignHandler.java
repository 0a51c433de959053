// Stand-in for Huawei wisesecurity KFS's sign handler (not served by any registry here): made
// from a key, its parameters and an optional spec; no caller signs or verifies with it, so it
// keeps none.
package com.huawei.wisesecurity.kfs.crypto.signer;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import params.SignParams;

public class DefaultSignHandler implements SignHandler {
    public DefaultSignHandler(Key key, SignParams params, AlgorithmParameterSpec spec) {
    }
}
