/*
 * Holds a signing algorithm, a key and an optional parameter spec, and turns them into handlers
 * for signing or verifying. getSignHandler accepts only a private key and getVerifyHandler only a
 * public key, so one config serves one direction. Both methods build a fresh SignParams carrying
 * the algorithm. The nested Builder defaults the algorithm to the preferred RSA choice and refuses
 * to build without a key.
 */
package signing;

import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;
import com.huawei.wisesecurity.kfs.crypto.signer.SignHandler;
import com.huawei.wisesecurity.kfs.crypto.signer.Signer;
import com.huawei.wisesecurity.kfs.crypto.signer.VerifyHandler;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import params.SignParams;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;

/**
 * 签名和验签配置类
 */
public class SignerConfig implements Signer {
    public final SignAlg alg;
    public final Key key;
    public final AlgorithmParameterSpec spec;

    public SignerConfig(SignAlg alg, Key key, AlgorithmParameterSpec spec) {
        this.alg = alg;
        this.key = key;
        this.spec = spec;
    }

    /**
     * 获取签名处理器
     *
     * @return 根据配置生成的签名处理器
     * @throws CryptoException 如果key不是私钥，则抛出异常
     */
    @Override
    public SignHandler getSignHandler() throws CryptoException {
        SignParams params = new SignParams();
        params.setAlgId(alg);
        // A public or secret key reaches the throw below, since only PrivateKey instances can
        // produce a sign handler.
        if (key instanceof PrivateKey) {
            return new com.huawei.wisesecurity.kfs.crypto.signer.DefaultSignHandler(key, params, spec);
        }
        throw new CryptoException("unsupported key type.");
    }

    /**
     * 获取验签处理器
     *
     * @return 根据配置生成的验签处理器
     * @throws CryptoException 如果key不是公钥，则抛出异常
     */
    @Override
    public VerifyHandler getVerifyHandler() throws CryptoException {
        SignParams params = new SignParams();
        params.setAlgId(alg);
        // Mirrors the signing check: a private key here throws, so verification needs a separate
        // config built with the matching public key.
        if (key instanceof PublicKey) {
            return new com.huawei.wisesecurity.kfs.crypto.signer.DefaultVerifyHandler(key, params, spec);
        }
        throw new CryptoException("unsupported key type.");
    }

    /**
     * 构建类
     */
    public static class Builder {
        // 算法名称，默认 RSA
        public SignAlg alg = SignAlg.getPreferredAlg("RSA");
        /**
         * Required: build throws a CryptoException while it is still null.
         */
        public Key key;
        /**
         * May stay null; it is passed unchanged to whichever handler gets created.
         */
        public AlgorithmParameterSpec spec;

        public Builder withAlg(SignAlg alg) {
            this.alg = alg;
            return this;
        }

        public Builder withKey(Key key) {
            this.key = key;
            return this;
        }

        public Builder withParameterSpec(AlgorithmParameterSpec spec) {
            this.spec = spec;
            return this;
        }

        public SignerConfig build() throws CryptoException {
            // The key check runs only at build time, so the with-methods can be called in any
            // order. Whether the key is private or public is checked later by the handler getters.
            if (key == null) {
                throw new CryptoException("key cannot be null");
            }
            return new SignerConfig(alg, key, spec);
        }
    }
}
