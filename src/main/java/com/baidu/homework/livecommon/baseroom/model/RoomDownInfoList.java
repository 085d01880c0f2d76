package com.baidu.homework.livecommon.baseroom.model;

import java.io.Serializable;

/** What the entry flow prepared for the room, handed on from its pages to the room page. */
public class RoomDownInfoList implements Serializable {
    /** The mixed room's step kind (4: a plain lesson step). */
    public int mixRoomStepType;
}
