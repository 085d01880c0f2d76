package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashSet;

/** The users who have been asked whether to show their real name in class. */
public class RealNameShowedUids implements INoProguard, Serializable {
    public HashSet<Long> list;
}
