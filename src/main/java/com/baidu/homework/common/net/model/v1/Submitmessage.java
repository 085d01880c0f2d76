package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A message sent to the live room's class chat (/chat/ajax/submitmessage); the answer is its msgId. */
public class Submitmessage implements INoProguard, Serializable {
    public long msgId;

    public static class Input extends InputBase {
        public long lessonId;
        public long courseId;
        public long liveRoomId;
        public long uid;
        public String content;
        public int msgType;
        public int from;
        public int isQuickReply;
        public long iconId;
        public long packId;
        public String pathInfo;

        private Input() {
            __aClass = Submitmessage.class;
            __url = "/chat/ajax/submitmessage";
            __pid = "";
            __method = 1;
        }

        public static Input buildInput(long lessonId, long courseId, long liveRoomId, long uid, String content, int msgType,
                                       int from, int isQuickReply, long iconId, long packId, String pathInfo) {
            Input input = new Input();
            input.lessonId = lessonId;
            input.courseId = courseId;
            input.liveRoomId = liveRoomId;
            input.uid = uid;
            input.content = content;
            input.msgType = msgType;
            input.from = from;
            input.isQuickReply = isQuickReply;
            input.iconId = iconId;
            input.packId = packId;
            input.pathInfo = pathInfo;
            return input;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            params.put("courseId", courseId);
            params.put("liveRoomId", liveRoomId);
            params.put("uid", uid);
            params.put("content", content);
            params.put("msgType", msgType);
            params.put("from", from);
            params.put("isQuickReply", isQuickReply);
            params.put("iconId", iconId);
            params.put("packId", packId);
            params.put("pathInfo", pathInfo == null ? "" : pathInfo);
            return params;
        }
    }
}
