package com.baidu.homework.video.core.model;

import java.io.Serializable;

/** How one video plays: its play url, the range to play, where it stood and whether it played. */
public class VideoInfo implements Serializable {
    public String playUrl = "";
    public String videoName = "";
    public String extraInfo = "";
    /** Range in seconds; 0 and 0 is the whole video, kept only with keepRange. */
    public int rangeStart;
    public int rangeEnd;
    public boolean keepRange;
    /** 1 while playing. */
    public int playStatus;
    /** The position to go on from, in seconds. */
    public int currentTime;
}
