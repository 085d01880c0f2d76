package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A lesson's homework: its paper status, the switch of the finish dialog ("1" on) and the PC page it links. */
public class HomeworkStatus implements Serializable {
    public int paperStatus = -1;
    public String switchStatus = "";
    public String pcJumpUrl = "";

    public static class Input extends InputBase {
        public long lessonId;

        private Input(long lessonId) {
            this.__aClass = HomeworkStatus.class;
            this.__url = "/zbkapp/homework/status";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.lessonId = lessonId;
        }

        public static Input buildInput(long lessonId) {
            return new Input(lessonId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&lessonId=" + lessonId;
        }
    }
}
