package com.lorrevo.network.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static String field that NetworkHelper fills from the loaded network config: the base URL
 * of {@link #domain()} followed by {@link #path()}, or, when {@link #key()} is set, the config value
 * of that key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Domains {
    String domain() default "default";

    String path() default "";

    String key() default "";
}
