/*
 * Declares a field constraint bounding a String's length within an inclusive range, paired with
 * its validator. initialize copies the bounds; isValid rejects null, then checks the length
 * against min and max, recording the reason that getMessage returns.
 */
package com.huawei.wisesecurity.kfs.validator.annotations;

import app.validation3.Validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint(validatedBy = StringLengthRange.StringLengthRangeValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StringLengthRange {
    int min() default  0;
    int max();

    class StringLengthRangeValidator implements Validator<StringLengthRange, String> {
        public int min;
        public int max;
        public String message;

        @Override
        public void initialize(StringLengthRange stringLengthRange) {
            this.min = stringLengthRange.min();
            this.max = stringLengthRange.max();
        }

        @Override
        public boolean isValid(String value) {
            if (value == null) {
                message = "string is null";
                return false;
            }

            // Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane
            // counts as two.
            if (value.length() < min) {
                message = "string length is too short";
                return false;
            }

            // Inclusive: with max 8, an 8-char string passes and "abcdefghi" (9) fails as too
            // long.
            if (value.length() > max) {
                message = "string length is too long";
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
