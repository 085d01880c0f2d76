package com.baidu.homework.livecommon.baseroom.aienterroom.data.net;

import java.io.Serializable;

/** The AI course room's entry data, which the room hands to its services. */
public class LiveAiRoomInfo implements Serializable {
}
