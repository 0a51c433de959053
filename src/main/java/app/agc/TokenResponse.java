/*
 * Token endpoint reply carrying the expiry and token; success means the inherited code equals the
 * string "0".
 */
package app.agc;

import android.text.TextUtils;

import f6.BaseResponse2;

public class TokenResponse extends BaseResponse2 {
    public long expireTime;

    public String token;

    public long getExpireTime() {
        return expireTime;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String getApiCode() {
        // String.valueOf turns a null code into "null" instead of throwing.
        return String.valueOf(code);
    }

    @Override
    public boolean isSuccess() {
        return TextUtils.equals(code, "0");
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
