package com.huawei.location.lite.common.util.tss;

import android.text.TextUtils;

import com.huawei.hms.config.Server;
import com.huawei.location.lite.common.http.exception.ErrorCode;
import com.huawei.secure.android.common.util.SafeBase64;
import log.Logger;
import callback.Callback;

import java.nio.charset.StandardCharsets;

/**
 * This class encrypts and decrypts data with the tss sdk
 *
 */
public class KeyManager {
    public static final String TAG = "KeyManager";

    /**
     * Encrypt data
     *
     * @param data the data to encrypt
     * @param packageName identifier passed to the tss sdk
     * @param seed random value used by the tss sdk
     * @param iv random value used by the tss sdk
     * @param callback the structure body for callback methods onSuccess(T data) and onFailure(ErrorCode
     * errorCode, S errorMessage)
     */
    public static void encryptData(String data, String packageName, String seed, String iv,
                                   Callback<String> callback) {
        // Without a callback the result has nowhere to go, so the tss sdk is never called.
        if (callback == null) {
            Logger.e(TAG, "encryptData, callback is null!");
            return;
        }
        // packageName is passed as the tss transId. Any tss failure reaches the caller as
        // ENCRYPT_WITH_DK_FAIL, whatever code the sdk gave.
        TssUtils.aesEncryptData(Server.getHmsAppId(), packageName,
                TssUtils.getEncryptDataRequ(seed, iv, data), new EncryptDataCallback(new Callback<String>() {
                    @Override
                    public void onFailure(ErrorCode errorCode, String errorMessage) {
                        Logger.e(TAG, "decryptData failed");
                        callback.onFailure(ErrorCode.ENCRYPT_WITH_DK_FAIL, null);
                    }

                    @Override
                    public void onSuccess(String data) {
                        Logger.i(TAG, "decryptData, onSuccess");
                        callback.onSuccess(data);
                    }
                }));
    }

    /**
     * Decrypt data
     *
     * @param secretData the secret to decrypt
     * @param packageName identifier passed to the tss sdk
     * @param seed random value used by the tss sdk
     * @param iv random value used by the tss sdk
     * @param callback the structure body for callback methods onSuccess(T data) and onFailure(ErrorCode
     * errorCode, S errorMessage)
     */
    public static void decryptData(String secretData, String packageName, String seed, String iv,
                                   Callback<String> callback) {
        if (callback == null) {
            Logger.e(TAG, "decryptData, callback is null!");
            return;
        }
        // Any tss failure reaches the caller as DECRYPT_SK_FROM_TSS_FAIL, whatever code the sdk
        // gave.
        TssUtils.aesDecryptData(Server.getHmsAppId(), packageName, TssUtils.getDecryptDataRequ(secretData, seed, iv),
                new DecryptDataCallback(new Callback<String>() {
                    @Override
                    public void onFailure(ErrorCode errorCode, String errorMessage) {
                        Logger.e(TAG, "decryptData failed");
                        callback.onFailure(ErrorCode.DECRYPT_SK_FROM_TSS_FAIL, null);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The result is Base64 of the plaintext bytes, decoded with flag 2 and
                        // read as UTF-8. This mirrors how getEncryptDataRequ encodes its input.
                        String sk = new String(SafeBase64.decode(data, 2), StandardCharsets.UTF_8);
                        // An empty plaintext counts as a failure, so the caller never receives an
                        // empty secret.
                        if (!TextUtils.isEmpty(sk)) {
                            Logger.i(TAG, "decryptData, onSuccess");
                            callback.onSuccess(sk);
                        } else {
                            Logger.e(TAG, "decryptData failed");
                            callback.onFailure(ErrorCode.DECRYPT_SK_FROM_TSS_FAIL, null);
                        }
                    }
                }));
    }
}
