package com.baidu.homework.livecommon.baseroom.aienterroom.data.net;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The AI course room's entry data, which the room hands to its services. */
public class LiveAiRoomInfo implements Serializable {

    /** One entry of the room's video directory (the menu): a key frame of the video or an interaction. */
    public static class VideoDirectoryItem implements Serializable {
        /** anchorType of a key frame of the video (other values are interactions). */
        public static final int KEY_FRAME_TYPE = 1;
        /** isLight of the entry being played now. */
        public static final int LIGHT_YES = 1;
        /** isUnlock of an entry not reached yet. */
        public static final int LOCK_TYPE = 0;

        public long interactId;
        public String name = "";
        public int anchorType;
        public int isUnlock;
        public int isLight;
        public java.util.List<VideoDirectoryItem> subDir = new java.util.ArrayList<>();
        public int backgroundType;
        public int dotType;
        public boolean isExecute;
        public String coverUrl;
        /** Where the entry sits in the lesson's video, in milliseconds (a field name chosen for this build). */
        public long anchorTime;
    }

    public VideoInfo videoInfo = new VideoInfo();
    public RoomInfo roomInfo = new RoomInfo();
    public StuInfo stuInfo = new StuInfo();
    /** The lesson's directory (the menu): its chapters, each with its key frames and interactions in subDir. */
    public java.util.List<VideoDirectoryItem> videoDirectory = new java.util.ArrayList<>();

    /** Entering the room asks its data: the product is the course, the room the lesson. */
    public static class Input extends InputBase {
        public static final String URL = "/courseai/room/roominfo";
        public long courseId;
        public long lessonId;

        private Input(long courseId, long lessonId) {
            __aClass = LiveAiRoomInfo.class;
            __url = URL;
            __pid = "";
            __method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        public static Input buildInput(long courseId, long lessonId) {
            return new Input(courseId, lessonId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            return params;
        }
    }

    /** The lesson's video: its picture's size ({"width":w,"height":h}) and one address per clarity. */
    public static class VideoInfo implements Serializable {
        public String transparentJson = "";
        public java.util.List<VideoAddressItem> videoAddress = new java.util.ArrayList<>();

        public static class VideoAddressItem implements Serializable {
            /** The clarity's key (e.g. "hd"); isDefault 1 marks the one played first. */
            public String clarity = "";
            public String url = "";
            public int isDefault;
        }
    }

    public static class RoomInfo implements Serializable {
        public String lessonName = "";
    }

    public static class StuInfo implements Serializable {
        public int courseScore;
    }
}
