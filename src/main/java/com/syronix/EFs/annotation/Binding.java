/*
 * Marker annotation with no members for classes and fields, kept at run time so reflection can
 * detect it.
 */
package com.syronix.EFs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Binding {
}
