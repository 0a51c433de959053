/*
 * Reads device and region facts: country codes from the locale, network, SIM, a vendor system
 * property and the product region property, plus the device model, roaming and airplane-mode
 * state, and whether the app's process is in the foreground. Most lookups use the application
 * context from AppContextHolder and the telephony service, catch exceptions, log them and fall
 * back to an empty string, false or a placeholder, so callers get a value instead of an exception.
 * checkedCountryCode is the shared filter that keeps only two-character codes.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.context.AppContextHolder;

import com.huawei.hms.framework.common.SystemPropUtils;

import log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class DeviceInfoUtil {
    public static final String TAG = "DeviceInfoUtil";

    /**
     * Cached model name; empty means not read yet, and getDeviceType fills it under the class
     * lock.
     */
    public static String deviceType = "";
    /**
     * Both codes are two letters, so checkedCountryCode alone would accept them;
     * getVendorCountryCode drops them explicitly.
     */
    public static final String EU_COUNTRY_CODE = "eu";
    public static final String LA_COUNTRY_CODE = "la";
    public static final String CN_COUNTRY_CODE = "cn";

    /**
     * Accepts any non-empty string of exactly two characters, without checking case or letters;
     * e.g. "us" passes, while "usa" and null give an empty string.
     */
    public static String checkedCountryCode(String countryCode) {
        if (!TextUtils.isEmpty(countryCode) && countryCode.length() == 2) {
            return countryCode;
        } else {
            return "";
        }
    }

    /**
     * Get the country code of the device's default locale, or an empty string if it is not a two-letter code.
     *
     * @return String
     */
    public static String getDeviceLocaleCountryCode() {
        String countryCode = "";
        try {
            // A default locale with no country gives an empty string, which the check keeps empty.
            countryCode = Locale.getDefault().getCountry();
            countryCode = checkedCountryCode(countryCode);
        } catch (Exception e) {
            Logger.e(TAG, "getLocalCountryCode Exception");
        }
        return countryCode;
    }

    /**
     * Get the country code of the current network, or an empty string on CDMA phones or when it is not available.
     *
     * @return String
     */
    public static String getNetworkCountryCode() {
        String countryCode = "";
        try {
            Object serviceObject = AppContextHolder.getContext()
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (serviceObject == null) {
                return countryCode;
            }
            if (serviceObject instanceof TelephonyManager) {
                TelephonyManager telephonyManager = (TelephonyManager) serviceObject;
                // don't return null, if phone type is CDMA
                if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    // checkedCountryCode maps a null or wrong-length result to an empty string.
                    countryCode = telephonyManager.getNetworkCountryIso();
                    countryCode = checkedCountryCode(countryCode);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getNetworkCountryCode");
        }
        return countryCode;
    }

    /**
     * Get the country code of the SIM card if the SIM is ready, else an empty string.
     *
     * @return String
     */
    public static String getSimCountryCode() {
        String countryCode = "";
        try {
            Object serviceObject = AppContextHolder.getContext()
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (serviceObject instanceof TelephonyManager) {
                TelephonyManager telephonyManager = (TelephonyManager) serviceObject;
                if (telephonyManager != null
                        && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    // Only a ready SIM is queried; otherwise the empty default passes through the
                    // check unchanged.
                    countryCode = telephonyManager.getSimCountryIso();
                }
                countryCode = checkedCountryCode(countryCode);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getSimCountryCode Exception");
        }
        return countryCode;
    }

    /**
     * Get the running device model
     *
     * @return String:String Mobile device model
     */
    public synchronized static String getDeviceType() {
        // After the first call the cached model is returned; if Build.MODEL is empty, the lookup
        // repeats on each call.
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        }

        deviceType = Build.MODEL;
        return deviceType;
    }


    /**
     * Get the network country ISO code, or "unknow" if it is not available.
     *
     * @return String
     */
    public static String getMccCode() {
        // Unlike the other country lookups, this falls back to the placeholder "unknow" and
        // applies no two-character check, so any non-empty network ISO value is returned as is.
        String countryCode = "unknow";
        try {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                countryCode = tm.getNetworkCountryIso();
                if (countryCode == null || countryCode.equals("")) {
                    countryCode = "unknow";
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception");
        }

        return countryCode;
    }

    /**
     * Determine if mobile data is roaming
     *
     * @return boolean true:Yes,false:No
     */
    public static boolean isSimNetworkRoaming() {
        try {
            Object serviceObject = AppContextHolder.getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (serviceObject instanceof TelephonyManager) {
                TelephonyManager telephonyManager = (TelephonyManager) serviceObject;
                // Any failure or missing telephony service reads as not roaming.
                return telephonyManager.isNetworkRoaming();
            }
        } catch (Exception e) {
            Logger.e(TAG, "isSimRoaming Exception");
        }
        return false;
    }


    /**
     * @return Region in system
     */
    public static String getVendorCountryCode() {
        String countryCode = "";
        try {
            // If this call yields UNKNOWN, its seven characters make checkedCountryCode return an
            // empty string.
            String systemCountry = SystemPropUtils.getProperty("get", "ro.hw.country", "android.os.SystemProperties", "UNKNOWN");
            countryCode = systemCountry;
            if (EU_COUNTRY_CODE.equalsIgnoreCase(countryCode) || LA_COUNTRY_CODE.equalsIgnoreCase(countryCode)) {
                countryCode = "";
            }
            countryCode = checkedCountryCode(countryCode);
        } catch (Exception e) {
            Logger.e(TAG, "getVendorCountryCode Exception");
        }
        return countryCode;
    }

    /**
     * @return return region local
     */
    public static String getRegionLocal() {
        String errMsg = "getSystemProperties ";
        try {
            // Reaches the static SystemProperties.get(String) by reflection; invoke ignores its
            // receiver argument for a static method.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getDeclaredMethod("get", String.class);
            Object temp = getMethod.invoke(clz, "ro.product.locale.region");
            if (temp instanceof String) {
                return (String) temp;
            }
            return "";
        } catch (ClassNotFoundException e) {
            errMsg += "classnotfound";
        } catch (NoSuchMethodException e) {
            errMsg += "NoSuchMethodException";
        } catch (IllegalAccessException e) {
            errMsg += "IllegalAccessException";
        } catch (InvocationTargetException e) {
            errMsg += "InvocationTargetException";
        }
        // Only reached after a reflection exception, whose kind was appended to the message.
        Logger.e(TAG, errMsg);
        return "";
    }

    /**
     * Returns null, not an empty string, when the region is unusable: below Android P any
     * non-empty region is returned, and from P on only a value equal to cn ignoring case, e.g.
     * "CN" gives "CN" while "US" gives null.
     */
    public static String getRegionLocalCountryCode() {
        String systemRegionLocal = getRegionLocal();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (TextUtils.isEmpty(systemRegionLocal)) {
                return null;
            }
            Logger.w(TAG, "system version below P, countryCode from system language is reliable.");
            return systemRegionLocal;
        }
        if (!CN_COUNTRY_CODE.equalsIgnoreCase(systemRegionLocal)) {
            return null;
        }
        Logger.w(TAG, "countryCode from system language is not reliable.");
        return systemRegionLocal;

    }

    /**
     * A missing airplane-mode setting counts as off through the default 0.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isAirplaneModeOn() {

        return Settings.Global.getInt(AppContextHolder.getContext().getApplicationContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Returns false as soon as a process named like this app's process has foreground or
     * foreground-service importance, and true otherwise, including when the activity service is
     * unavailable; a null process list is logged and reported as foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        Object serviceObject = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (serviceObject instanceof ActivityManager) {
            ActivityManager am = (ActivityManager) serviceObject;
            List<RunningAppProcessInfo> runningProcesses = am
                    .getRunningAppProcesses();
            if (runningProcesses == null) {
                Logger.e(DeviceInfoUtil.TAG, "runningProcesses is null");
                return false;
            }
            for (RunningAppProcessInfo appProcess : runningProcesses) {
                if ((appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE)
                        && appProcess.processName.equals(context
                        .getApplicationInfo().processName)) {
                    return false;
                }
            }
        }
        return true;
    }

}
