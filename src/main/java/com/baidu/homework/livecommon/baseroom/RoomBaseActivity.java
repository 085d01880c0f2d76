package com.baidu.homework.livecommon.baseroom;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.common.logger.Logger2;

/** The base of the room pages, with the room's log. */
public class RoomBaseActivity extends LiveBaseActivity {
    public static final Logger2 L = new Logger2("LiveRoom", true);
}
