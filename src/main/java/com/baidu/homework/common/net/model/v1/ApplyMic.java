package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Raises the hand of a user for a live lesson's voice link (/elive/interact/applymic): the raised hand's id. */
public class ApplyMic implements INoProguard, Serializable {
    public long applyId;

    public static class Input extends InputBase {
        public long userId;
        public long liveId;

        private Input(long userId, long liveId) {
            __aClass = ApplyMic.class;
            __url = "/elive/interact/applymic";
            __pid = "";
            __method = 1;
            this.userId = userId;
            this.liveId = liveId;
        }

        public static Input buildInput(long userId, long liveId) {
            return new Input(userId, liveId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("liveId", liveId);
            return params;
        }
    }
}
