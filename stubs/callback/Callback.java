// Stand-in for HMS location-lite's result callback (not served by any registry here).
package callback;

import com.huawei.location.lite.common.http.exception.ErrorCode;

public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(ErrorCode errorCode, T errorMessage);
}
