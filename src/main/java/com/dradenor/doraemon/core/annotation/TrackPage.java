package com.dradenor.doraemon.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a screen whose visibility the doraemon tracker follows. */
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackPage {
}
