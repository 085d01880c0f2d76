package com.baidu.homework.landpage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Extra request paths that also lead to a LandPageRoute, while enabled. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RouteMeta {
    String[] paths() default {};

    boolean enabled() default true;
}
