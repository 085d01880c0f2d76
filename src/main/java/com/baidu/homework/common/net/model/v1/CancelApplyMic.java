package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Takes back a raised hand (/elive/interact/cancelmic) of a user in a live lesson. */
public class CancelApplyMic implements INoProguard, Serializable {
    public int cancelled;

    public static class Input extends InputBase {
        public long userId;
        public long liveId;
        public long applyId;

        private Input(long userId, long liveId, long applyId) {
            __aClass = CancelApplyMic.class;
            __url = "/elive/interact/cancelmic";
            __pid = "";
            __method = 1;
            this.userId = userId;
            this.liveId = liveId;
            this.applyId = applyId;
        }

        public static Input buildWebSocketInput(long userId, long liveId, long applyId) {
            return new Input(userId, liveId, applyId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("liveId", liveId);
            params.put("applyId", applyId);
            return params;
        }
    }
}
