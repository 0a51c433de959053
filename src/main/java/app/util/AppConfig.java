package app.util;

/**
 * Basic app configuration parameters
 */
public class AppConfig {

    public static final String TAG = "ConfigUtil";

    /**
     * get appId
     */
    public static String getAppID() {
        // Always returns an empty string, whatever the caller's context.
        return "";
    }
}
