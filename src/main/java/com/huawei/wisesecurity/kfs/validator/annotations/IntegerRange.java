/*
 * Declares a field constraint accepting an Integer within an inclusive range, with the validator
 * that KfsConstraint names for it. initialize copies the bounds; isValid checks null, then the
 * lower bound, then the upper, storing the failure reason that getMessage returns.
 */
package com.huawei.wisesecurity.kfs.validator.annotations;

import app.validation3.Validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint(validatedBy = IntegerRange.IntegerRangeValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IntegerRange {
    int min() default 0;
    int max();

    class IntegerRangeValidator implements Validator<IntegerRange, Integer> {
        public int min;
        public int max;
        /**
         * Only assigned when a check fails, so it stays null until the first failure.
         */
        public String message;

        @Override
        public void initialize(IntegerRange IntRanage) {
            this.min = IntRanage.min();
            this.max = IntRanage.max();
        }

        @Override
        public boolean isValid(Integer integer) {
            if (integer == null) {
                message = "value is null";
                return false;
            }

            // Both bounds are inclusive: with min 1 and max 10, 0 fails as too small while 1 and
            // 10 pass; min defaults to 0, so negatives fail unless min is set.
            if (min > integer) {
                message = "value is too small";
                return false;
            }

            if (max < integer) {
                message = "value is too large";
                return false;
            }

            return true;
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }
}
