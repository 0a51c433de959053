/*
 * Declares a field constraint requiring a String to equal one of the annotation's listed values.
 * initialize copies the message and list; isValid looks the value up by exact, case-sensitive
 * equality, and getMessage returns the configured text or the empty-list reason.
 */
package com.huawei.wisesecurity.kfs.validator.annotations;

import app.validation3.Validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Arrays;
import java.util.List;

@KfsConstraint(validatedBy = StringEnum.StringEnumValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StringEnum {
    String message() default "string not in list";
    String[] value() default {};

    class StringEnumValidator implements Validator<StringEnum, String> {
        public String message;
        public String[] values;

        @Override
        public void initialize(StringEnum stringEnum) {
            message = stringEnum.message();
            values = stringEnum.value();
        }

        @Override
        public boolean isValid(String value) {
            // An empty list rejects every value and replaces the configured message for this
            // validator instance.
            if (values.length == 0) {
                message = "enum list is empty";
                return false;
            }

            List<String> list = Arrays.asList(values);
            // A null value never matches, since annotation arrays cannot hold null, so null fails
            // with the configured message.
            return list.contains(value);
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }
}
