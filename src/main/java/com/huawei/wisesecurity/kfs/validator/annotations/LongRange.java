/*
 * Declares a field constraint accepting a Long within an inclusive range, paired with the
 * validator that KfsConstraint names. initialize copies min and max from the annotation; isValid
 * tests null, then the lower bound, then the upper, and getMessage reports the last recorded
 * reason.
 */
package com.huawei.wisesecurity.kfs.validator.annotations;

import app.validation3.Validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint(validatedBy = LongRange.LongRangeValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LongRange {
    /**
     * min value
     */
    long min() default  0;

    /**
     * max value
     */
    long max();

    class LongRangeValidator implements Validator<LongRange, Long> {
        public long min;
        public long max;
        /**
         * Written only on a failed check; a later passing value leaves the previous reason in
         * place.
         */
        public String message;

        @Override
        public void initialize(LongRange longRanage) {
            this.min = longRanage.min();
            this.max = longRanage.max();
        }

        @Override
        public boolean isValid(Long value) {
            if (value == null) {
                message = "value is null";
                return false;
            }

            // Comparisons unbox the Long, which is why null is rejected first; with min 0 and max
            // 100, -1 is too small and 100 passes.
            if (value < min) {
                message = "value is too small";
                return false;
            }

            if (value > max) {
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
