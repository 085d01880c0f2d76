package com.baidu.homework.livecommon.sellcountdown;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** A trial lesson's free time: its length and what is watched (seconds), the buy page and the room's layout mode. */
public class CountDownConfig {
    public LiveBaseActivity host;
    public long courseId;
    public long lessonId;
    public long liveRoomId;
    public long duration;
    public long elapsed;
    public String url;
    public int mode;

    @Override
    public String toString() {
        return "CountDownConfig{courseId=" + courseId + ", lessonId=" + lessonId + ", duration=" + duration
                + ", elapsed=" + elapsed + ", url=" + url + ", mode=" + mode + "}";
    }
}
