/*
 * Runtime type-level marker annotation whose single flag defaults to true when applied.
 */
package com.a5.mobile.adapter.tms.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NotIndex {
    boolean value() default true;
}
