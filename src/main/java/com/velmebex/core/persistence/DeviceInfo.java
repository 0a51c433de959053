/*
 * Process-wide holder for device identifiers. Client id and client sd are generated once, stored
 * through PreferenceStorage and read back on later calls. The two phone-number getters query
 * telephony services on every call. PreferenceStorage must have its context injected before either
 * id getter is used.
 */
package com.velmebex.core.persistence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velmebex.core.util.storage.PreferenceStorage;

/**
 * Used for singleton device info access
 */
public class DeviceInfo {

    private final String clientIdKey = "client_id";

    private final String clientSdKey = "client_sd";

    public String getClientId() {

        // An empty string, which the store returns for a missing key, triggers generation. The
        // generated value then persists until the preferences are cleared or the key is removed.
        String clientId = PreferenceStorage.getCustomAppProfile(clientIdKey);

        if (TextUtils.isEmpty(clientId)) {
            clientId = device.info.DeviceInfo.getAndroidID();
            PreferenceStorage.addCustomAppProfile(clientIdKey, clientId);
        }

        return clientId;
    }

    public String getClientSd() {

        String clientSd = PreferenceStorage.getCustomAppProfile(clientSdKey);

        if (TextUtils.isEmpty(clientSd)) {
            // Follows the same pattern as the client id, but is seeded from a timestamp instead of
            // the Android ID.
            clientSd = device.info.DeviceInfo.getTimeStamp();
            PreferenceStorage.addCustomAppProfile(clientSdKey, clientSd);
        }

        return clientSd;
    }

    @SuppressLint("MissingPermission")
    public String getPhoneNumber1(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // May be null or empty when the SIM does not expose its number. The lint permission check
        // is suppressed, so if the permission has not been granted the platform throws
        // SecurityException here.
        String phoneNumber = tm.getLine1Number();
        return phoneNumber;
    }

    @SuppressLint("MissingPermission")
    public String getPhoneNumber2(Context context) {
        String phoneNumber = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Slot indexes start at 0, so index 1 is the second SIM slot. Below API 22, or with no
            // active subscription in that slot, the result stays null.
            SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(1);
            if (info != null) {
                phoneNumber = info.getNumber();
            }
        }
        return phoneNumber;
    }

    private static class InstanceHolder {
        /**
         * The JVM initializes this on the first access to InstanceHolder, which makes getInstance
         * lazy and yields a single instance across threads without explicit locking.
         */
        private static final DeviceInfo instance = new DeviceInfo();
    }

    public static DeviceInfo getInstance() {
        return InstanceHolder.instance;
    }

    private DeviceInfo() {
    }
}
