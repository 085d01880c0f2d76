package com.baidu.homework.livecommon.baseroom;

import com.baidu.homework.livecommon.baseroom.model.RoomData;

/** A page that belongs to one lesson: its course and lesson, for the web actions run on it. */
public interface PortDataProvider {
    RoomData getPortData();
}
