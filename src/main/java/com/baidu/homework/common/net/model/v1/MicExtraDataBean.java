package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;

/** The extra data sent with a mic request: the kind of mic asked for. */
public class MicExtraDataBean implements INoProguard {
    public int micType;

    public MicExtraDataBean(int micType) {
        this.micType = micType;
    }
}
