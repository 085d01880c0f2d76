package com.dradenor.course_ai.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Tells the server that an AI room's lesson reached its last frame (the class is finished). */
public class AiLastFrame implements Serializable {

    public static class Input extends InputBase {
        public static final String URL = "/courseai/room/lastframe";
        public long lessonId;
        public long liveRoomId;
        public int isLastFrame;

        private Input(long lessonId, long liveRoomId, int isLastFrame) {
            __aClass = AiLastFrame.class;
            __url = URL;
            __pid = "";
            __method = 1;
            this.lessonId = lessonId;
            this.liveRoomId = liveRoomId;
            this.isLastFrame = isLastFrame;
        }

        public static Input buildInput(long lessonId, long liveRoomId, int isLastFrame) {
            return new Input(lessonId, liveRoomId, isLastFrame);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            params.put("liveRoomId", liveRoomId);
            params.put("isLastFrame", isLastFrame);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + URL + "?&lessonId=" + lessonId + "&liveRoomId=" + liveRoomId + "&isLastFrame=" + isLastFrame;
        }
    }
}
