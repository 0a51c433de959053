/*
 * Declares a field constraint rejecting null or zero-length strings, with its validator. The
 * failure message comes from the annotation at initialize and does not vary with the input.
 */
package com.huawei.wisesecurity.kfs.validator.annotations;

import android.text.TextUtils;

import app.validation3.Validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint(validatedBy = StringNotEmpty.StringNotEmptyValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StringNotEmpty {
    String message() default "string is empty";

    class StringNotEmptyValidator implements Validator<StringNotEmpty, String> {
        public String message;

        @Override
        public void initialize(StringNotEmpty stringNotEmpty) {
            this.message = stringNotEmpty.message();
        }

        @Override
        public boolean isValid(String value) {
            // TextUtils.isEmpty is true for null and "", so whitespace-only strings such as " "
            // still pass.
            return !TextUtils.isEmpty(value);
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }
}
