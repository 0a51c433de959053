/*
 * Checks a Long against the lower bound of a Min constraint, which initialize stores along with
 * the message; null counts as valid.
 */
package app.validation;

import com.huawei.wisesecurity.kfs.validation.constrains.Min;

import message.ValidationMessages;
import validator.ConstraintChecker;

public class LongMinValidator implements ConstraintChecker<Min, Long> {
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
    public boolean isValid(Long value) {
        if (value == null) {
            return true;
        }

        // The test is inclusive: with a bound of 5, the value 5 passes and 4 fails.
        return value.compareTo(this.minValue) >= 0;
    }
}
