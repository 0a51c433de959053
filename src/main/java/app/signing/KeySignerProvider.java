/*
 * Wraps one key and a signature algorithm so the signing library can ask for a sign or verify
 * handler. Instances come only from the nested Builder, which starts with the library's preferred
 * algorithm for "EC" and requires a key. The key's type decides which handler works: a private key
 * can only sign, a public key can only verify.
 */
package app.signing;

import params.SignParams;
import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;
import com.huawei.wisesecurity.kfs.crypto.signer.DefaultSignHandler;
import com.huawei.wisesecurity.kfs.crypto.signer.DefaultVerifyHandler;
import com.huawei.wisesecurity.kfs.crypto.signer.Signer;
import com.huawei.wisesecurity.kfs.crypto.signer.SignHandler;
import com.huawei.wisesecurity.kfs.crypto.signer.VerifyHandler;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

public class KeySignerProvider implements Signer {

    private final Key key;
    private final SignAlg algorithm;

    private KeySignerProvider(final SignAlg signAlg, final Key key) {
        algorithm = signAlg;
        this.key = key;
    }

    @Override
    public SignHandler getSignHandler() throws CryptoException {
        // A fresh parameter object is built on each call, carrying only the algorithm.
        SignParams signParams = new SignParams();
        signParams.setAlgId(algorithm);

        // Any key that is not a PrivateKey, a public key included, fails here rather than in
        // build.
        if (key instanceof PrivateKey) {
            return new DefaultSignHandler(key, signParams, null);
        } else {
            throw new CryptoException("unsupported key type.");
        }
    }

    @Override
    public VerifyHandler getVerifyHandler() throws CryptoException {
        SignParams signParams = new SignParams();
        signParams.setAlgId(algorithm);
        // Only a public key can verify, so a provider built with a private key fails on this path.
        if (key instanceof PublicKey) {
            return new DefaultVerifyHandler(key, signParams, null);
        } else {
            throw new CryptoException("unsupported key type.");
        }
    }

    public static class Builder {
        private SignAlg algorithm;
        private Key key;

        public Builder() {
            algorithm = SignAlg.getPreferredAlg("EC");
        }

        public Builder withAlg(SignAlg signAlg) {
            algorithm = signAlg;
            return this;
        }

        public Builder withKey(Key key) {
            this.key = key;
            return this;
        }

        /**
         * Only a missing key is refused; whether the key fits signing or verifying is checked
         * later, when a handler is asked for.
         */
        public KeySignerProvider build() throws CryptoException {
            if (key == null) {
                throw new CryptoException("key cannot be null");
            }
            return new KeySignerProvider(this.algorithm, this.key);
        }
    }

}
