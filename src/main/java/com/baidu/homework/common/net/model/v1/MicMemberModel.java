package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/** A student on the mic list of a lesson: who (uid, name, avatar) and the state of their mic. */
public class MicMemberModel implements INoProguard, Serializable {
    public long uid;
    public String uname = "";
    public String avatar = "";
    public int state;
}
