package com.baidu.homework.livecommon.util.playback;

/** One downloaded (or downloading) lesson video of the playback cache. */
public class VideoInfo {
    public String resourceId = "";
    public long courseId;
    public String courseName = "";
    public String lessonName = "";
    /** True once the whole video is on the device; false while it downloads. */
    public boolean finished;
    /** The name and subtitle the download lists show. */
    public String videoName = "";
    public String subTitle = "";
    /** The download state: 2 waiting, 3 paused, 6 failed; others downloading or done. */
    public int state;
    public long downloadedSize;
    public long totalSize;

    /** How much is downloaded, 0 to 100. */
    public int getPercent() {
        return totalSize <= 0 ? 0 : (int) (downloadedSize * 100 / totalSize);
    }
}
