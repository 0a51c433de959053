package com.huawei.location.lite.common.util.tss;

import com.huawei.hms.support.api.entity.tss.base.BaseResp;
import com.huawei.hms.tss.innersdk.TssInnerCallback;
import com.huawei.location.lite.common.http.exception.ErrorCode;
import log.Logger;
import callback.Callback;

/**
 * This class is the parent class of the tss sdk callbacks
 *
 */
public abstract class AbstractTssCallback<T, S extends BaseResp> implements TssInnerCallback, Callback<S> {
    public static final String TAG = "AbstractTssCallback";

    public String name;

    public ErrorCode errorCode;

    public Callback<T> nextCallback;

    /**
     * Constructor with parameters
     *
     * @param name Callback name used in logs
     * @param tssErrorCode Custom error code
     * @param callback Callback that receives the result
     */
    public AbstractTssCallback(String name, ErrorCode tssErrorCode, Callback<T> callback) {
        this.name = name;
        errorCode = tssErrorCode;
        nextCallback = callback;
    }

    /**
     * Gets callback name
     *
     * @return String Callback name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the next callback
     *
     * @return Callback<T> Next callback
     */
    public Callback<T> getNextCallback() {
        return nextCallback;
    }

    /**
     * Gets a custom error code
     *
     * @return ErrorCode Custom error code
     */
    public ErrorCode getTssErrorCode() {
        return errorCode;
    }

    /**
     * Only the error code is passed on; the typed error message is dropped and the next callback
     * gets null.
     */
    @Override
    public void onFailure(ErrorCode errorCode, S errorMessage) {
        Logger.e(TAG, name + " tss callback fail, error = " + errorCode);
        nextCallback.onFailure(errorCode, null);
    }

    /**
     * Only code 0 with a non-null response leads to onSuccess. A non-zero code, a null response or
     * a response of the wrong type all end in onFailure with this callback's own error code.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, BaseResp response) {
        Logger.i(TAG, "Tss " + name + " result " + code);
        try {
            if (code == 0) {
                Logger.i(TAG, name + " callback success.");
                if (response == null) {
                    onFailure(errorCode, null);
                    return;
                }
                // A response of the wrong type throws ClassCastException inside the subclass
                // onSuccess; it is caught below and also ends in onFailure.
                onSuccess((S) response);
                return;
            }
            Logger.e(TAG, "Tss " + name + " failed " + code);
        } catch (ClassCastException unused) {
        }
        onFailure(errorCode, null);
    }
}
