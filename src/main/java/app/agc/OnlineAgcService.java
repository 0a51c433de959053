/*
 * Fetches a location token from a remote endpoint and caches it. getOnlineAgcInfo calls doHttp,
 * which converts the fingerprint bean to JSON, looks up the base URL with GrsUtils from the
 * location country code, adds a fresh trace id and the app package name as headers, and submits
 * the request to the token path. Failures inside doHttp's try blocks are logged rather than
 * rethrown, and a TokenResponse is still returned. On success the expiry and token are copied into
 * a new AgcInfo, which is stored in the shared AgcCache and returned; otherwise null is returned.
 */
package app.agc;

import android.text.TextUtils;

import app.util.JsonParser;
import app.context.AppContextHolder;

import b6.GrsUtils;
import e6.HttpRequestData;
import e6.RequestBody2;
import e6.RequestHeaders;
import g6.Logger;
import u5.AgcCache;
import u5.AgcInfo;

import com.huawei.location.lite.common.grs.LocationNlpGrsServiceEnum;
import com.huawei.location.lite.common.http.HttpClientEx;
import com.huawei.location.lite.common.http.exception.OnErrorException;
import com.huawei.location.lite.common.http.exception.OnFailureException;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineAgcService {
    public static final String TAG = "OnlineAgcService";
    public static final String TOKEN_PATH = "/location/v1/getToken";

    /**
     * Returns the instance created on the next line whenever JSON conversion fails, the host is
     * empty, or the request throws; the first two cases exit before any network call.
     */
    private TokenResponse doHttp(FingerprintInfo fingerprintInfo) {
        TokenResponse serverResponse = new TokenResponse();
        JsonParser jsonParser = JsonParser.getInstance();
        String requestBodyStr = jsonParser.toJson(fingerprintInfo);
        JSONObject jsonObject = null;
        try {
            // The bean is round-tripped through a string because the body builder below takes a
            // JSONObject.
            jsonObject = new JSONObject(requestBodyStr);
        } catch (JSONException jsonException) {
            Logger.e(TAG, "doHttp, transfer to JSONException failed");
            return serverResponse;
        }
        try {
            RequestBody2.RequestBodyBuilder builder = new RequestBody2.RequestBodyBuilder();
            RequestBody2 body = builder.build(jsonObject);
            // A new random UUID on each call, so every request carries its own trace id.
            String traceId = UUID.randomUUID().toString();
            String grsHostAddr = GrsUtils.getGrsHostAddress(GrsUtils.getLocationCountryCode(), LocationNlpGrsServiceEnum.LOCATION);
            // TextUtils.isEmpty treats both null and an empty host as missing, and either one
            // stops the request before a client is built.
            if (TextUtils.isEmpty(grsHostAddr)) {
                Logger.e(TAG, "grsHostAddress is null");
                return serverResponse;
            }
            String packageName = AppContextHolder.getContext().getPackageName();
            RequestHeaders headers = new RequestHeaders(traceId).setPackageName(packageName);
            HttpRequestData.UrlRequestBuilder builder2 = new HttpRequestData.UrlRequestBuilder(TOKEN_PATH).setBaseUrl(grsHostAddr).setHeads(headers).setBody(body);
            HttpClientEx client = new HttpClientEx(false);
            // execute deserializes the reply into TokenResponse; if one of the exceptions below is
            // thrown, serverResponse keeps the default instance.
            serverResponse = client.newSubmit(builder2.builder()).execute(TokenResponse.class);
            Logger.i(TAG, "doHttp, response code is " + serverResponse.getApiCode());
        } catch (OnFailureException exception) {
            Logger.e(TAG, "doHttp, OnFailureException: code is " + exception.getErrorCode() + ", msg is " + exception.getMessage());
        } catch (OnErrorException errorException) {
            Logger.e(TAG, "doHttp, OnErrorException: code is " + errorException.getApiCode() + ", msg is " + errorException.getApiMsg());
        } catch (Exception exception) {
            Logger.e(TAG, "unknown exception");
        }
        return serverResponse;
    }

    public AgcInfo getOnlineAgcInfo(FingerprintInfo fingerprintInfo) {
        Logger.i(TAG, "getOnlineAgcInfo");
        TokenResponse serverResponse = doHttp(fingerprintInfo);
        AgcInfo agcInfo = null;
        // A failed response leaves any existing cache entry untouched and makes the method return
        // null.
        if (serverResponse.isSuccess()) {
            Logger.i(TAG, "getOnlineAgcInfo success,save to cache");
            agcInfo = new AgcInfo();
            agcInfo.setExpireTime(serverResponse.getExpireTime());
            agcInfo.setToken(serverResponse.getToken());
            AgcCache.getInstance().setAgcCache(agcInfo);
        }
        return agcInfo;
    }
}
