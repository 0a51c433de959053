/*
 * Classifies the running device and ROM from system properties, build constants, package-manager
 * features and vendor classes. Vendor classes and hidden methods are reached by reflection, so
 * each check falls back to a default where they are absent. getRomType combines the handset, pad,
 * watch, region and GMS checks into one of the ROM_TYPE codes, and isHuaWeiPhone in turn calls
 * getEmuiVersionCode. The handset and watch checks read the context from AppContextHolder, so it
 * must be set before they are called. A separate static field keeps a locator SDK version that
 * callers set and read back.
 */
package app.util;

import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.text.TextUtils;

import app.context.AppContextHolder;
import log.Logger;
import com.huawei.hms.framework.common.SystemPropUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utility class for ROM check.
 *
 */
public class RomUtil {

    public static final String TAG = "ROMUtil";

    /**
     * Package-manager feature name that isHuaWeiPhone checks first to recognise a handset.
     */
    public static final String HANDSET_FEATURE = "com.huawei.software.features.handset";

    public static final String ROM_TYPE_HUAWEI_ABROAD = "1001";

    public static final String ROM_TYPE_GMS = "1002";

    public static final String ROM_TYPE_CHINESE = "1003";

    public static final String ROM_TYPE_OTHER_PHONE = "2001";

    public static final String ROM_TYPE_PAD = "1100";

    public static final String ROM_TYPE_WATCH = "1200";

    /**
     * Vendor version codes below this let isHuaWeiPhone accept a device by its brand when the
     * handset feature is missing.
     */
    public static final int MIN_EMUI_VERSION_CODE = 25;

    /**
     * Minimum vendor API level that isHarmony requires.
     */
    public static final int HARMONY_API_LEVEL = 27;

    /**
     * Static and unsynchronized; it stays 0 until setLocatorSDKVersion is called.
     */
    public static int locatorSdkVersion;

    /**
     * Get EMUI version name.
     */
    public static String getEmuiVerName() {
        // Stays empty if any reflective step fails, so callers get an empty string rather than an
        // exception.
        String emuiVersionName = "";
        try {
            // SystemProperties is a hidden platform class, so it is looked up by name and its
            // get(String) overload is invoked reflectively.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", new Class[] {String.class});
            // The class object is passed as the receiver; reflection ignores the receiver when
            // invoking a static method.
            emuiVersionName =
                    String.valueOf(get.invoke(systemProperties, new Object[] {"ro.build.version.emui"}));
        } catch (ClassNotFoundException classNotFound) {
            Logger.e(TAG, "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "IllegalAccessException");
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "InvocationTargetException");
        } catch (Exception e) {
            // Catch-all for any other failure, such as a runtime exception raised by reflection.
            Logger.e(TAG, "unknow exception");
        }
        Logger.d(TAG, "Emui version name: " + emuiVersionName);
        return emuiVersionName;
    }

    /**
     * Get EMUI version code.
     */
    public static int getEmuiVersionCode() {
        // Returned as 0 when a reflective step fails, or when neither the field nor the property
        // gives a positive value.
        int emuiVersionCodeValue = 0;
        try {
            // The vendor class is looked up by name; where it does not exist,
            // ClassNotFoundException is logged and 0 is returned.
            Class<?> buildClass = Class.forName("com.huawei.android.os.BuildEx$VERSION");
            Field fieldEmuiSdkInt = buildClass.getField("EMUI_SDK_INT");
            AccessibleObject.setAccessible(new Field[] {fieldEmuiSdkInt}, true);
            Object emuiVersionCodeObj = fieldEmuiSdkInt.get(buildClass);
            if (emuiVersionCodeObj != null && emuiVersionCodeObj instanceof Integer) {
                emuiVersionCodeValue = (Integer) emuiVersionCodeObj;
            }
            // Falls back to the API-level property when the field held zero, a negative number or
            // a non-Integer. For example, a field value of 0 with the property set to "27" returns
            // 27.
            if (emuiVersionCodeValue <= 0) {
                String apiLevelStr = PropertyUtil.getProperty("ro.build.hw_emui_api_level", "0");
                emuiVersionCodeValue = Integer.parseInt(apiLevelStr);
            }
        } catch (ClassNotFoundException cnfe) {
            Logger.e(TAG, "ClassNotFoundException");
        } catch (NoSuchFieldException e) {
            Logger.e(TAG, "NoSuchFieldException");
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "IllegalAccessException");
        } catch (ClassCastException e) {
            Logger.e(TAG, "ClassCastException: getEMUIVersionCode is not a number");
        }
        Logger.i(TAG, "emuiVersionCodeValue: " + emuiVersionCodeValue);
        return emuiVersionCodeValue;
    }

    /**
     * Get SDK version
     */
    public static int getLocatorSDKVersion() {
        return locatorSdkVersion;
    }

    /**
     * get product info
     */
    public static String getProductInfo() {
        // Brand and model are joined by a single space.
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * Get the ROM type of the current device.
     *
     * @return Type of ROM.
     */
    public static String getRomType() {
        // On a handset, pad is checked first, then region, then GMS, so a CN-region ROM that also
        // has a GMS version still counts as Chinese. Other devices are checked for pad, then
        // watch, and otherwise get the other-phone code. The empty initial value is always
        // overwritten.
        String romType = "";
        if (isHuaWeiPhone()) {
            if (!isPad()) {
                if (isChineseRom()) {
                    romType = ROM_TYPE_CHINESE;
                } else if (isGmsRom()) {
                    romType = ROM_TYPE_GMS;
                } else {
                    romType = ROM_TYPE_HUAWEI_ABROAD;
                }
            } else {
                romType = ROM_TYPE_PAD;
            }
        } else {
            if (isPad()) {
                return ROM_TYPE_PAD;
            }
            if (isWatch()) {
                return ROM_TYPE_WATCH;
            }
            romType = ROM_TYPE_OTHER_PHONE;
        }
        return romType;
    }

    public static boolean isAbroadHWPhoneRom() {
        // True for a handset whose region property is anything but CN, including an unset region.
        return isHuaWeiPhone() && !isChineseRom();
    }

    /**
     * Judge current ROM version.
     *
     * @return true country is China.
     */
    public static boolean isChineseRom() {
        String region = PropertyUtil.getProperty("ro.product.locale.region", "");
        // The comparison ignores case, so "cn" also matches; an unset property gives the empty
        // default and therefore false.
        boolean isChineseVersion = "CN".equalsIgnoreCase(region);
        Logger.d(TAG, "isChineseRom is " + isChineseVersion);
        return isChineseVersion;
    }

    /**
     * isDroiPhone.
     *
     * @return true when the manufacturer is Droi.
     */
    public static boolean isDroiPhone() {
        // Exact, case-sensitive match on the manufacturer, not the brand.
        boolean isHarmonyVersion = TextUtils.equals("Droi", Build.MANUFACTURER);
        Logger.d(TAG, "isDroiPhone : " + isHarmonyVersion);
        return isHarmonyVersion;
    }

    /**
     * Judge current ROM version.
     *
     * @return true when a GMS version is set.
     */
    public static boolean isGmsRom() {
        String gmsVersion = PropertyUtil.getProperty("ro.com.google.gmsversion", "");
        // Only presence matters: any non-empty GMS version string counts, whatever its value.
        boolean isGmsVersion = !TextUtils.isEmpty(gmsVersion);
        Logger.d(TAG, "isGmsVersion is " + isGmsVersion);
        return isGmsVersion;
    }

    /**
     * Judge whether the device is a Harmony device.
     *
     * @return true when the manufacturer is HUAWEI and the EMUI API level is high enough.
     */
    public static boolean isHarmony() {
        boolean isHarmonyVersion = false;
        // The manufacturer must match exactly, including case.
        isHarmonyVersion = TextUtils.equals("HUAWEI", Build.MANUFACTURER);
        // The property defaults to "0", so an unset level gives false. The level must reach
        // HARMONY_API_LEVEL: 27 passes and 26 fails.
        int emuiVersion = Integer.parseInt(PropertyUtil.getProperty("ro.build.hw_emui_api_level", "0"));
        if (isHarmonyVersion && (emuiVersion >= HARMONY_API_LEVEL)) {
            isHarmonyVersion = true;
        } else {
            isHarmonyVersion = false;
        }

        Logger.i(TAG, "isHarmony : " + isHarmonyVersion);
        return isHarmonyVersion;
    }

    /**
     * isHonorPhone.
     *
     * @return true when the brand is HONOR.
     */
    public static boolean isHonorPhone() {
        // Compares Build.BRAND, not the manufacturer, and is case-sensitive.
        boolean isHarmonyVersion = TextUtils.equals("HONOR", Build.BRAND);
        Logger.d(TAG, "isHonorPhone : " + isHarmonyVersion);
        return isHarmonyVersion;
    }

    /**
     * Judge whether location is running on phone or not.
     *
     * @return Location is running on phone.
     */
    public static boolean isHuaWeiPhone() {
        boolean isOnPhone = false;
        try {
            // The handset feature decides first. The brand checks below run only when the feature
            // is absent and the version code is below MIN_EMUI_VERSION_CODE. For example, code 21
            // with a matching brand gives true, while code 25 without the feature skips them.
            isOnPhone = AppContextHolder.getContext().getPackageManager().hasSystemFeature(HANDSET_FEATURE);
            if (!isOnPhone && getEmuiVersionCode() < MIN_EMUI_VERSION_CODE) {
                if (TextUtils.equals("HUAWEI", Build.BRAND) || isHonorPhone() || isDroiPhone()) {
                    isOnPhone = true;
                } else {
                    isOnPhone = false;
                }
            }
            // Reached only when both the feature check and the brand checks gave false; the
            // property must equal "true" exactly.
            if (!isOnPhone) {
                // Fall back to the brand customization property
                if (TextUtils.equals(PropertyUtil.getProperty("hw_sc.product.useBrandCust", ""), "true")) {
                    isOnPhone = true;
                }
            }
        } catch (Exception e) {
            // Any exception from the context, package-manager or property lookups makes the result
            // false.
            isOnPhone = false;
            Logger.e(TAG, "Failed to judge whether location is running on phone.");
        }
        Logger.d(TAG, "isHuaWeiPhone : " + isOnPhone);
        return isOnPhone;

    }

    /**
     * Judge whether location is running on Pad or not.
     *
     * @return Location is running on pad.
     */
    public static boolean isPad() {
        boolean isPad = false;
        // Only an exact "tablet" counts. A characteristics string that lists several values, or
        // the "UNKNOWN" fallback, gives false.
        String deviceType = SystemPropUtils.getProperty("get", "ro.build.characteristics",
                "android.os.SystemProperties", "UNKNOWN");

        if (TextUtils.equals("tablet", deviceType)) {
            isPad = true;
        } else {
            isPad = false;
        }
        Logger.i(TAG, "isPad : " + isPad);
        return isPad;
    }

    /**
     * Judge whether process runs in system user.
     *
     * @return process runs in system user.
     */
    public static boolean isSystemUser() {
        boolean isSystemUser = false;
        try {
            UserHandle myUserHandle = Process.myUserHandle();
            // isSystem is not public API on UserHandle, so it is found reflectively on the runtime
            // class. getDeclaredMethod sees only methods declared by that exact class.
            Method isSystemMethod = myUserHandle.getClass().getDeclaredMethod("isSystem");
            Object isSystem = isSystemMethod.invoke(myUserHandle);
            // A non-Boolean result, or any of the caught reflective failures, leaves the default
            // false.
            if (isSystem instanceof Boolean) {
                isSystemUser = (Boolean) isSystem;
            }
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "IllegalAccessException");
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "InvocationTargetException");
        }
        return isSystemUser;
    }

    /**
     * Judge whether location is running on watch or not.
     *
     * @return Location is running on watch.
     */
    public static boolean isWatch() {
        boolean isWatch = false;
        // Platform feature string that marks watch-type devices.
        final String watchFeature = "android.hardware.type.watch";
        try {
            isWatch = AppContextHolder.getContext().getPackageManager().hasSystemFeature(watchFeature);
        } catch (Exception e) {
            // Any failure, including one in the context lookup, is logged and the device is
            // reported as not a watch.
            Logger.e(TAG, "Failed to judge whether location is running on watch.", true);
        }
        return isWatch;

    }

    /**
     * Set locator SDK version.
     */
    public static void setLocatorSDKVersion(int locatorSDKVersion) {
        // No validation: any value, including zero or a negative number, is stored and returned as
        // is by getLocatorSDKVersion.
        locatorSdkVersion = locatorSDKVersion;
    }

}
