package com.baidu.homework.livecommon.baseroom.component.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The readable name of a room service. */
@Retention(RetentionPolicy.SOURCE)
public @interface ComponentName {
    String componentName();
}
