/*
 * Plugin that carries a logout time alongside the activity, live id, room id and lesson type it
 * passes up to BaseLivePlugin. logoutTime is public and stays mutable after construction.
 */
package com.syronix.airclass.live.plugin.logout.api;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

public class LogoutPlugin extends BaseLivePlugin {
    public long logoutTime;

    public LogoutPlugin(LiveBaseActivity activity, long liveId, long roomId, LessonType lessonType, long logoutTime) {
        super(activity, liveId, roomId, lessonType);
        this.logoutTime = logoutTime;
    }
}
