package app.util;

import com.huawei.hms.framework.common.SystemPropUtils;

/**
 * Reads a system property.
 */
public class PropertyUtil {
    /**
     * The property's value, or def when it is not set or cannot be read.
     */
    public static String getProperty(String key, String def) {
        return SystemPropUtils.getProperty("get", key, "android.os.SystemProperties", def);
    }
}
