package com.huawei.location.lite.common.util.tss;

import com.huawei.hms.support.api.entity.tss.DecryptDataRequ;
import com.huawei.hms.support.api.entity.tss.EncryptDataRequ;
import com.huawei.hms.tss.innersdk.TssInnerAPI;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.secure.android.common.util.SafeBase64;

import java.nio.charset.StandardCharsets;

public final class TssUtils {

    public static final String TAG = "TssUtils";

    public static final String UTF8_CHARSET_NAME = "UTF-8";

    public static final String SIGN_CERT = "signCert";

    /**
     * This one shared instance serves every encrypt and decrypt call.
     */
    public static TssInnerAPI tssInnerAPI = new TssInnerAPI(TAG);

    /**
     * Decrypt data with the tss sdk
     *
     * @param appId Application ID
     * @param transId ID passed to the tss sdk
     * @param params Parameter for decryption
     * @param callback Callback for decryption result
     */
    public static void aesDecryptData(String appId, String transId, DecryptDataRequ params,
                                      DecryptDataCallback callback) {
        tssInnerAPI.decryptData(appId, transId, params, callback);
    }

    /**
     * Encrypt data with the tss sdk
     *
     * @param appId Application ID
     * @param transId ID passed to the tss sdk
     * @param params Parameter for encryption
     * @param callback Callback for encryption result
     */
    public static void aesEncryptData(String appId, String transId, EncryptDataRequ params,
                                      EncryptDataCallback callback) {
        tssInnerAPI.encryptData(appId, transId, params, callback);
    }

    /**
     * Generate random text
     *
     * @param length Random length
     * @return String Random text
     */
    public static String generateRandomText(int length) {
        // length counts random bytes, not characters. Base64 gives 4 characters per 3 bytes, so 16
        // bytes yield 24 characters including padding.
        return SafeBase64.encodeToString(EncryptUtil.generateSecureRandom(length), 2);
    }

    /**
     * Build the request for tss encryption
     *
     * @param seed Random text
     * @param iv Random text used as IV
     * @param text Secrets need to be encrypted
     * @return EncryptDataRequ Encryption request
     */
    public static EncryptDataRequ getEncryptDataRequ(String seed, String iv, String text) {
        EncryptDataRequ requ = new EncryptDataRequ();
        // The text is sent as Base64 of its UTF-8 bytes, and KeyManager.decryptData reverses this
        // after decryption. A null text throws NullPointerException here.
        requ.setData(SafeBase64.encodeToString(text.getBytes(StandardCharsets.UTF_8), 2));
        requ.setAlgorithm("AES/CBC/PKCS5Padding");
        requ.setSeed(seed);
        requ.setIv(iv);
        // getDecryptDataRequ uses the same algorithm and okmLen. Data encrypted here can only be
        // decrypted with those values and the same seed and iv.
        requ.setOkmLen(128);
        return requ;
    }

    /**
     * Build the request for tss decryption
     *
     * @param secret Secret to decrypt
     * @param seed Random text
     * @param iv Random text used as IV
     * @return DecryptDataRequ Decryption request
     */
    public static DecryptDataRequ getDecryptDataRequ(String secret, String seed, String iv) {
        DecryptDataRequ decryptDataRequ = new DecryptDataRequ();
        // The secret is passed as given, without the Base64 step that getEncryptDataRequ applies
        // to its text.
        decryptDataRequ.setSecret(secret);
        decryptDataRequ.setSeed(seed);
        decryptDataRequ.setIv(iv);
        decryptDataRequ.setAlgorithm("AES/CBC/PKCS5Padding");
        decryptDataRequ.setOkmLen(128);
        return decryptDataRequ;
    }
}
