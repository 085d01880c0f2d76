package com.baidu.homework.livecommon.baseroom.util;

/** The phases of a room's entry flow that are reported. */
public enum EnterRoomPhase {
    /** The AI companion's pre-class pages are done. */
    AI_BX_END
}
