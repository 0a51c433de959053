/*
 * Declares a field constraint that rejects null, with its validator. The reported message is fixed
 * at initialize from the annotation's message attribute, so it is the same on every failure.
 */
package com.huawei.wisesecurity.kfs.validator.annotations;

import app.validation3.Validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint(validatedBy = ObjectNotNull.ObjectNotNullValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ObjectNotNull {
    String message() default "object is null";

    class ObjectNotNullValidator implements Validator<ObjectNotNull, Object> {
        public String message;

        @Override
        public void initialize(ObjectNotNull objectNotNull) {
            this.message = objectNotNull.message();
        }

        @Override
        public boolean isValid(Object value) {
            // Any non-null object passes, including empty strings or collections.
            return value != null;
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }
}
