// Stand-in for Huawei wisesecurity KFS's @Min constraint (not served by any registry here): the
// least value allowed, and the message shown when a value is below it.
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Min {
    long value();

    String message() default "";
}
