/*
 * Collects device, display, network and app details as strings or numbers. init stores the
 * application context and reads the WebView user agent once; each method that reads appContext
 * needs init to have run first, while getDeviceNetWork uses the context passed to it. Network
 * details are joined into a query-string style result.
 */
package device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.util.UUID;

public class DeviceInfo {
    private static Context appContext;
    private static String webUserAgent;

    public static String getAndroidID() {
        return Settings.Secure.getString(appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static float getDensity() {
        return appContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Builds the networktype, networkopname, phonetype and conntype pairs; i ends as 1 only when
     * an active network exists, is connected and has type 1, which gives conntype wifi, while
     * every other case, including no active network, gives mobile.
     */
    public static String getDeviceNetWork(Context paramContext) {
        TelephonyManager telephonyManager = (TelephonyManager) paramContext.getSystemService(
                Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) paramContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        int i = 0;
        boolean bool = false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                i = 1;
            }
            bool = (i != 0) && (networkInfo.getType() == 1);
            i = bool ? 1 : 0;
        }
        String networkType = networkTypeName(telephonyManager.getNetworkType());
        String networkName = telephonyManager.getNetworkOperatorName();
        String phoneType = phoneTypeName(telephonyManager.getPhoneType());
        String conntype = (i != 0) ? "wifi" : "mobile";
        return "networktype=" + networkType + "&networkopname=" + networkName + "&phonetype="
                + phoneType + "&conntype=" + conntype;
    }

    public static String getImei() {
        return getAndroidID();
    }

    /**
     * Returns a fresh random UUID on each call, so the value differs between calls.
     */
    public static String getImsi() {
        return UUID.randomUUID().toString();
    }



    public static String getScale() {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        // The float cast keeps the ratio fractional: 1024x768 gives 1.33 and returns 1, while
        // 1920x1080 gives 1.78 and returns 0.
        if (((float) displayMetrics.heightPixels / displayMetrics.widthPixels) <= 1.5) {
            return "1";
        }
        return "0";
    }

    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getVersion() {
        // Any failure to read the package info yields an empty string instead of an exception.
        try {
            return appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null until init runs, and empty if the WebView could not be created.
     */
    public static String getWebUserAgent() {
        return webUserAgent;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        try {
            // Creating a WebView can throw; the catch lets init still finish with appContext set
            // and an empty user agent.
            webUserAgent = (new WebView(appContext)).getSettings().getUserAgentString();
        } catch (Exception e) {
            e.printStackTrace();
            webUserAgent = "";
        }
    }

    /**
     * Unlisted codes, including 0, give type_unknown; case 14 has no statement of its own, so it
     * leaves the switch and reaches the final type_ehrpd return.
     */
    private static String networkTypeName(int paramInt) {
        switch (paramInt) {
            default:
                return "type_unknown";
            case 1:
                return "type_gprs";
            case 2:
                return "type_edge";
            case 3:
                return "type_umts";
            case 4:
                return "type_cdma";
            case 5:
                return "type_evdo_0";
            case 7:
                return "type_1xrtt";
            case 8:
                return "type_hsdpa";
            case 13:
                return "type_lte";
            case 15:
                return "type_hspap";
            case 12:
                return "type_evdo_b";
            case 11:
                return "type_iden";
            case 6:
                return "type_evdo_a";
            case 14:
        }
        return "type_ehrpd";
    }

    /**
     * Codes 1 to 3 map to gsm, cdma and sip; any other value, including 0, gives none.
     */
    private static String phoneTypeName(int paramInt) {
        switch (paramInt) {
            default:
                return "none";
            case 1:
                return "gsm";
            case 2:
                return "cdma";
            case 3:
                return "sip";

        }
    }
}
