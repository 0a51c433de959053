// Stand-in for the HMS network framework's system property reader (not served by any registry
// here): calls the named static method (key, default) of the named class.
package com.huawei.hms.framework.common;

public class SystemPropUtils {
    public static String getProperty(String method, String key, String className, String def) {
        try {
            Object value = Class.forName(className).getMethod(method, String.class, String.class)
                    .invoke(null, key, def);
            return value instanceof String ? (String) value : def;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }
}
