package com.baidu.homework.livecommon.baseroom.util;

/** Names of the room's init switches. */
public final class SwitchKeys {
    /** A companion-study (banxue) lesson. */
    public static final String IS_BANXUE = "isBanxue";
    /** The course intro button, its value the intro url. */
    public static final String COURSEINTROSWITCH = "courseIntroSwitch";

    private SwitchKeys() {
    }
}
