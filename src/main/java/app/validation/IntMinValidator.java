/*
 * Checks an Integer against a Min constraint's lower bound. initialize stores the bound and the
 * message, and isValid treats null as valid.
 */
package app.validation;

import com.huawei.wisesecurity.kfs.validation.constrains.Min;

import message.ValidationMessages;
import validator.ConstraintChecker;

public class IntMinValidator implements ConstraintChecker<Min, Integer> {
    public long minValue;

    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String attribute, Min min) {
        this.message = ValidationMessages.replaceIfEmptyForMin(min, attribute);

        this.minValue = min.value();
    }

    @Override
    public boolean isValid(Integer value) {
        if (value == null) {
            return true;
        }

        // A bound above every int value can never be reached, so every value fails.
        if (minValue > Integer.MAX_VALUE) {
            return false;
        }

        // The test is inclusive: with a bound of 10, the value 10 compares as 0 and passes, while
        // 9 fails.
        return value.compareTo(Integer.parseInt(minValue + "")) >= 0;
    }
}
