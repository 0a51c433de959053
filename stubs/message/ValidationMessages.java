// Stand-in for Huawei wisesecurity KFS's validation messages (not served by any registry here).
package message;

import com.huawei.wisesecurity.kfs.validation.constrains.Min;

public class ValidationMessages {
    /**
     * The constraint's own message, or when it has none, one naming the attribute and its least
     * value.
     */
    public static String replaceIfEmptyForMin(Min min, String attribute) {
        if (!min.message().isEmpty()) {
            return min.message();
        }
        return attribute + " must be greater than or equal to " + min.value();
    }
}
