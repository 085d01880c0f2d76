package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The chat of a lesson's playback, in pages of messages from a time on (ms). */
public class Videomessage implements Serializable {
    public List<DataListItem> dataList = new ArrayList<>();
    /** 1: more messages follow the last one of this page. */
    public int hasMore = 0;

    public static class DataListItem implements Serializable {
        public List<MsgListItem> msgList = new ArrayList<>();

        public static class MsgListItem implements Serializable {
            public int time = 0;
            public String userName = "";
            public String content = "";
            /** 1: a teacher or tutor said it. */
            public int isTeacher = 0;
        }
    }

    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;
        public long liveRoomId;
        public int startTime;

        private Input(long courseId, long lessonId, long liveRoomId, int startTime) {
            this.__aClass = Videomessage.class;
            this.__url = "/zbkapp/playback/videomessage";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.liveRoomId = liveRoomId;
            this.startTime = startTime;
        }

        public static Input buildInput(long courseId, long lessonId, long liveRoomId, int startTime) {
            return new Input(courseId, lessonId, liveRoomId, startTime);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            params.put("liveRoomId", liveRoomId);
            params.put("startTime", startTime);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&courseId=" + courseId + "&lessonId=" + lessonId
                    + "&liveRoomId=" + liveRoomId + "&startTime=" + startTime;
        }
    }
}
