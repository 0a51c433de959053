package com.huawei.location.lite.common.util.tss;

import com.huawei.hms.support.api.entity.tss.DecryptDataResp;
import com.huawei.location.lite.common.http.exception.ErrorCode;
import callback.Callback;

/**
 * This class is the result of tss decrypt interface callback
 *
 */
public class DecryptDataCallback extends AbstractTssCallback<String, DecryptDataResp> {

    /**
     * Constructor
     *
     * @param callback Callback for decrypt result
     */
    public DecryptDataCallback(Callback<String> callback) {
        super("TssAesDecryptData", ErrorCode.tssAesDecryptFail, callback);
    }


    /**
     * Successful callback function
     *
     * @param response Information returned by tss SDK
     */
    @Override
    public void onSuccess(DecryptDataResp response) {
        // response is non-null here because onResult checks that first. The result is passed on
        // still Base64-encoded; KeyManager.decryptData decodes it.
        getNextCallback().onSuccess(response.getResult());
    }
}
