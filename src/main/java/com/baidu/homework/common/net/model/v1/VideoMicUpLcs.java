package com.baidu.homework.common.net.model.v1;

/** The body of the mic-up signal: the student the teacher links to the video, and the student's stream. */
public class VideoMicUpLcs {
    public long uid;
    public String streamId = "";
    public String name = "";
    public String avatar = "";
}
