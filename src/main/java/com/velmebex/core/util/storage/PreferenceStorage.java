/*
 * Static wrapper over the app's default SharedPreferences. injectContext stores the preferences
 * object, and every other method reads or writes through it, turning objects into JSON strings
 * with Gson. saveAnyObject writes values that getAnyObject and getAnyListObject read back, and
 * both readers treat an empty string or the JSON empty string as absent. Every write uses commit,
 * so it blocks until the data is written.
 */
package com.velmebex.core.util.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 *  SharedPreferences使用工具类
 */

public class PreferenceStorage {

    /**
     * Stays null until injectContext runs, so calling any other method first throws
     * NullPointerException.
     */
    private static SharedPreferences preferences;

    private static SharedPreferences getPreferences() {
        return preferences;
    }

    public static void addCustomAppProfile(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static void clearAppPreferences() {
        getPreferences().edit().clear().commit();
    }

    /**
     * type should be a full generic type for the list, such as one taken from a Gson TypeToken.
     * With a raw List, Gson fills the list with maps instead of the element class.
     */
    public static <T> List<T> getAnyListObject(String key, Type type) {
        String listJSON = getCustomAppProfile(key);
        List<T> objectList = null;
        // Returns null both for a missing key, which is read back as "", and for the two-character
        // JSON string "\"\"".
        if (!TextUtils.isEmpty(listJSON) && !listJSON.equals("\"\"")) {
            Gson gson = new Gson();
            objectList = gson.fromJson(listJSON, type);
        }
        return objectList;
    }

    //json转object
    public static <T> T getAnyObject(String key, Class<T> type) {
        String objectJSON = getCustomAppProfile(key);
        T obt = null;
        if (!TextUtils.isEmpty(objectJSON) && !objectJSON.equals("\"\"")) {
            Gson gson = new Gson();
            obt = gson.fromJson(objectJSON, type);
        }
        return obt;
    }
    public static boolean getAppFlag(String key) {
        return getPreferences().getBoolean(key, false);
    }
    public static String getCustomAppProfile(String key) {
        // A missing key comes back as "", never as null.
        return getPreferences().getString(key, "");
    }

    public static void injectContext(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 删除一个值
     *
     * @param key
     */
    public static void removeOneData(String key) {
        getPreferences().edit().remove(key).commit();
    }

    //object转json
    public static void saveAnyObject(String key, Object object) {
        // A null object or an empty string is stored as "", which the getters read as absent. A
        // non-empty String is stored JSON-quoted: abc becomes "abc" including the quotes. Read it
        // back with getAnyObject(key, String.class), not getCustomAppProfile.
        String objectJSON = "";
        if (object != null) {
            if (object instanceof String) {
                if (!TextUtils.isEmpty(object.toString())) {
                    objectJSON = new Gson().toJson(object);
                }
            } else {
                objectJSON = new Gson().toJson(object);
            }
        }
        addCustomAppProfile(key, objectJSON);
    }


    //存储boolean类型
    public static void setAppFlag(String key, boolean flag) {
        getPreferences().edit().putBoolean(key, flag).commit();
    }



}
