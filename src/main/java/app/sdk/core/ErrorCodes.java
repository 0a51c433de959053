/*
 * Maps the integer result codes to their constant names. describeErrorCode looks up a code in an
 * unmodifiable map and falls back to generated text when the code is not there.
 */
package app.sdk.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ErrorCodes {

    public static final int SUCCESS = 0;

    public static final int INTERNAL_ERROR = 10000;

    public static final int SCAN_RESULT_ERROR = 10100;

    public static final int LOCATION_CLOUD_ERROR = 11000;

    public static final Map<Integer, String> errorMessages;

    static {
        Map<Integer, String> messages = new HashMap<>();
        messages.put(SUCCESS, "SUCCESS");
        messages.put(INTERNAL_ERROR,"INTERNAL_ERROR");

        messages.put(SCAN_RESULT_ERROR, "SCAN_RESULT_ERROR");

        messages.put(LOCATION_CLOUD_ERROR, "LOCATION_CLOUD_ERROR");

        // The map is wrapped as unmodifiable so that code reading this public field cannot add,
        // change or remove entries.
        errorMessages = Collections.unmodifiableMap(messages);
    }

    public static String describeErrorCode(int errorCode){
        String errorMessage = null;

        // Unknown codes give text instead of null; for example, code 12345 yields "unknown error
        // code:12345".
        if (null == (errorMessage = errorMessages.get(errorCode))) {
            errorMessage = "unknown error code:" + errorCode;
        }

        return errorMessage;
    }
}
