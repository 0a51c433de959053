/*
 * Meta-annotation marking a constraint annotation with its Validator class, kept at runtime so the
 * class can be read reflectively.
 */
package com.huawei.wisesecurity.kfs.validator.annotations;

import app.validation3.Validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface KfsConstraint {
    Class<? extends Validator> validatedBy();
}
