package com.baidu.homework.livecommon.util.playback;

/** One downloaded (or downloading) lesson video of the playback cache. */
public class VideoInfo {
    public String resourceId = "";
    public long courseId;
    public String courseName = "";
    public String lessonName = "";
    /** True once the whole video is on the device; false while it downloads. */
    public boolean finished;
}
