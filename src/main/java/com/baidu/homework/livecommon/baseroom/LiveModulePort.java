package com.baidu.homework.livecommon.baseroom;

/** A live-room page that hands its lesson's data to the room's modules (the same data as PortDataProvider). */
public interface LiveModulePort extends PortDataProvider {
}
