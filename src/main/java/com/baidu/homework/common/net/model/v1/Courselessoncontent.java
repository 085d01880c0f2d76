package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;

/** A lesson's content as the room reads it; the mic plugin hands on its score privileges. */
public class Courselessoncontent implements INoProguard {
    /** The score privileges of the lesson's user. */
    public static class ScorePrivilegeInfo implements INoProguard {
    }
}
