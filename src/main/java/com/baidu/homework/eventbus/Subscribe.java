package com.baidu.homework.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an event-bus handler: a public method with one parameter. With an event type (eventType,
 * or its older names type and code) it takes only CardCountDownEvents of that type; higher
 * priority runs first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    int priority() default 0;

    int eventType() default -1;

    int type() default -1;

    int code() default -1;
}
