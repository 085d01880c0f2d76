package com.baidu.homework.livecommon.baseroom.component.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** What a room service is for, in words (another name of ComponentServiceDesc). */
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceDesc {
    String desc();
}
