/*
 * Resolves service URLs through GRS, picking the country code from the device's issue country,
 * from an account service token, or leaving it empty so GRS looks up by IP. Async lookups each
 * start a new named thread that calls GrsClient.grsAsyncGetUrl and report through
 * IQueryUrlCallBack. Sync lookups call GrsClient.grsSyncGetUrl on the caller's thread. The hwid
 * entry points first request a service token and use its country code on success; otherwise a
 * backstop mode chooses the fallback. UrlQueryCallback is wrapped as IQueryUrlCallBack so GRS
 * results and local failure codes reach the same caller.
 */
package com.huawei.wisesecurity.kfs.grs;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.app.CoreApplication;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.hms.hwid.inner.CloudAccountInnerAPI;
import com.huawei.hms.hwid.inner.CloudAccountInnerCallback;
import com.huawei.hms.hwid.inner.entity.GetServiceTokenReq;
import com.huawei.hms.hwid.inner.entity.GetServiceTokenResult;
import com.huawei.wisesecurity.kfs.exception.KfsException;

import callback.UrlQueryCallback;
import grs.GrsClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 通过 GRS 根据国家码或 IP 获取 url
 */
public class KfsGrsUrlHelper {
    public static final String LOG_TAG = "KfsGrs";
    public static final String THREAD_NAME = "wisesecurity-kfs-grs";
    /**
     * Backstop modes, used only when the service token cannot be read. IP passes an empty country
     * code, PRESET_INFO needs a valid issue country code, and ALL uses the issue country code when
     * valid and an empty one otherwise.
     */
    public static final int BACKSTOP_IP = 1;
    public static final int BACKSTOP_PRESET_INFO = 2;
    public static final int BACKSTOP_ALL = 3;

    /**
     * Passed to UrlQueryCallback.onFail: -200 when the preset country code cannot be read, -201
     * when backStops is not one of the three modes.
     */
    public static final int ERROR_CODE_FALLBACK_FAILED = -200;
    public static final int ERROR_CODE_INVALID_BACKSTOP = -201;

    /**
     * Country code values that GrsApp can return which are treated as having no usable country.
     */
    public static final List<String> INVALID_COUNTRY_CODES = Collections.unmodifiableList(Arrays.asList("normal", "UNKNOWN"));

    /**
     * Reads the issue country code for the core base context. A value in INVALID_COUNTRY_CODES
     * becomes a KfsException, so callers never receive those markers.
     */
    public static String getCountryCode() throws KfsException {
        String countryCode = GrsApp.getInstance().getIssueCountryCode(CoreApplication.getCoreBaseContext());
        if (INVALID_COUNTRY_CODES.contains(countryCode)) {
            throw new KfsException("get country code fail");
        } else {
            return countryCode;
        }
    }

    /**
     * Never throws KfsException. A failed lookup or any code longer than two characters yields "".
     * For example, "CN" is kept, "CHN" becomes "" and "UNKNOWN" is caught as an error, so an empty
     * result sends the GRS lookup by IP.
     */
    public static String getCountryCodeWithEmpty() {
        String countryCode = "";
        try {
            countryCode = getCountryCode();
            if (countryCode.length() > 2) {
                countryCode = "";
            }
        } catch (KfsException e) {
            Log.e("KfsGrs", "Get country code error.");
        }

        return countryCode;
    }

    /**
     * getCountryCode runs on the caller's thread, so a missing country code throws before any
     * thread starts and urlCallBack is never called.
     */
    public static void hmsAsyncGetUrl(Context context, String serviceName, String appOrUid, String targetPath, IQueryUrlCallBack urlCallBack) throws KfsException {
        String countryCode = getCountryCode();
        hmsAsyncGetUrl(context, serviceName, countryCode, appOrUid, targetPath, urlCallBack);
    }

    /**
     * Returns at once. Each call starts its own thread, and GrsClient delivers the result through
     * urlCallBack.
     */
    public static void hmsAsyncGetUrl(final Context context, final String serviceName, final String countryCode, final String appOrUid, final String targetPath, final IQueryUrlCallBack urlCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GrsClient.grsAsyncGetUrl(context, countryCode, serviceName, appOrUid, targetPath, urlCallBack);
            }
        }, "wisesecurity-kfs-grs").start();
    }

    public static void hmsGetUrlByHwidAndIp(Context context, String serviceName, String hwid, String appId, String targetPath, UrlQueryCallback urlCallback) {
        hmsGetUrlByHwid(context, BACKSTOP_IP, serviceName, hwid, appId, targetPath, urlCallback);
    }

    public static void hmsGetUrlByHwid(final Context context, final int backStops, final String serviceName, final String hwid, final String appId, final String targetPath, final UrlQueryCallback urlCallback) {
        // Adapter that forwards GRS success and failure to the caller's UrlQueryCallback.
        final IQueryUrlCallBack urlCallBack = new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String url) {
                urlCallback.onSuccess(url);
            }

            @Override
            public void onCallBackFail(int errorCode) {
                urlCallback.onFail(errorCode);
            }
        };
        // The token request is keyed by this app's package name, and the account API is built from
        // hwid.
        GetServiceTokenReq serviceTokenReq = new GetServiceTokenReq(context.getPackageName());
        CloudAccountInnerAPI cloudAccountInnerAPI = new CloudAccountInnerAPI(hwid);
        cloudAccountInnerAPI.getServiceToken(serviceTokenReq, new CloudAccountInnerCallback<GetServiceTokenResult>() {
            @Override
            public void onResult(int errCode, GetServiceTokenResult serviceTokenResult) {
                // The token path is used only when errCode is non-negative and both the result and
                // its token info are present. Any other outcome falls through to the backstop
                // mode.
                if (errCode >= 0 && serviceTokenResult != null && serviceTokenResult.getServiceTokenInfo() != null) {
                    String serviceCountryCode = serviceTokenResult.getServiceTokenInfo().getServiceCountryCode();
                    KfsGrsUrlHelper.hmsAsyncGetUrl(context, serviceName, serviceCountryCode, appId, targetPath, urlCallBack);
                } else {
                    // The case labels match BACKSTOP_IP, BACKSTOP_PRESET_INFO and BACKSTOP_ALL.
                    switch(backStops) {
                        case 1:
                            Log.w("KfsGrs", "getServiceToken failed, get grs by IP");
                            // 国家码为空时按 IP 查询
                            KfsGrsUrlHelper.hmsAsyncGetUrl(context, serviceName, "", appId, targetPath, urlCallBack);
                            return;
                        case 2:
                            Log.w("KfsGrs", "getServiceToken failed, get grs by perset information");

                            try {
                                // This overload reads the issue country code on this thread, so an
                                // invalid code throws here and is reported as -200 instead of
                                // starting a lookup.
                                KfsGrsUrlHelper.hmsAsyncGetUrl(context, serviceName, appId, targetPath, urlCallBack);
                            } catch (KfsException e) {
                                Log.w("KfsGrs", "get grs by perset information fail : " + e.getMessage());
                                urlCallback.onFail(-200);
                            }

                            return;
                        case 3:
                            Log.w("KfsGrs", "getServiceToken failed, get grs by all");
                            // Falls back to IP when the issue country code is unusable.
                            KfsGrsUrlHelper.hmsAsyncGetUrl(context, serviceName, getCountryCodeWithEmpty(), appId, targetPath, urlCallBack);
                            return;
                        default:
                            Log.w("KfsGrs", "error backStops: " + backStops);
                            urlCallback.onFail(-201);
                    }
                }

            }
        });
    }

    public static void hmsGetUrlByHwidAndPersetInfo(Context context, String serviceName, String hwid, String appId, String targetPath, UrlQueryCallback urlCallback) {
        hmsGetUrlByHwid(context, BACKSTOP_PRESET_INFO, serviceName, hwid, appId, targetPath, urlCallback);
    }

    public static void hmsGetUrlByHwidAndPersetInfoWithIPBackstops(Context context, String serviceName, String hwid, String appId, String targetPath, UrlQueryCallback urlCallback) {
        hmsGetUrlByHwid(context, BACKSTOP_ALL, serviceName, hwid, appId, targetPath, urlCallback);
    }

    /**
     * Blocks the caller. It uses the issue country code when valid and otherwise an empty one, so
     * the lookup goes by IP.
     */
    public static String hmsGetUrlByPersetInfoWithIPBackstops(Context context, String serviceName, String appId, String targetPath) throws KfsException {
        return hmsSyncGetUrl(context, serviceName, getCountryCodeWithEmpty(), appId, targetPath);
    }

    /**
     * Throws before any GRS call when the issue country code is invalid.
     */
    public static String hmsSyncGetUrl(Context context, String serviceName, String appOrUid, String targetPath) throws KfsException {
        String countryCode = getCountryCode();
        return hmsSyncGetUrl(context, serviceName, countryCode, appOrUid, targetPath);
    }

    public static String hmsSyncGetUrl(Context context, String serviceName, String countryCode, String appOrUid, String targetPath) throws KfsException {
        return GrsClient.grsSyncGetUrl(context, countryCode, serviceName, appOrUid, targetPath);
    }

}
