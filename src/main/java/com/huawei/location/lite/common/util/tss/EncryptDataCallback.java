package com.huawei.location.lite.common.util.tss;

import com.huawei.hms.support.api.entity.tss.EncryptDataResp;
import com.huawei.location.lite.common.http.exception.ErrorCode;
import callback.Callback;

/**
 * This class is the result of tss encrypt interface callback
 *
 */
public class EncryptDataCallback extends AbstractTssCallback<String, EncryptDataResp> {

    /**
     * Constructor
     *
     * @param callback Callback for encrypt result
     */
    public EncryptDataCallback(Callback<String> callback) {
        super("TssAesEncryptData", ErrorCode.tssAesDecryptFail, callback);
    }

    /**
     * Successful callback function
     *
     * @param response Information returned by tss SDK
     */
    @Override
    public void onSuccess(EncryptDataResp response) {
        // response is non-null here because onResult checks that first. The result string from the
        // sdk is passed on unchanged.
        getNextCallback().onSuccess(response.getResult());
    }
}
