package com.baidu.homework.livecommon.baseroom.component.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** What a room service is for, in words. */
@Retention(RetentionPolicy.SOURCE)
public @interface ComponentServiceDesc {
    String desc();
}
