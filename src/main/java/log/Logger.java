package log;

import android.util.Log;

/**
 * The log of the location, cell and TSS helpers: each message goes to the system log under the
 * caller's tag.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Logs as e(tag, msg): every error goes to the system log, whatever the flag.
     */
    public static void e(String tag, String msg, boolean flag) {
        Log.e(tag, msg);
    }
}
