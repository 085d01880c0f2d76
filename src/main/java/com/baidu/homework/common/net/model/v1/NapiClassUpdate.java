package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the logged-in user's class (up to three digits, or empty). */
public class NapiClassUpdate implements Serializable {
    public static class Input extends InputBase {
        public String classId;

        private Input(String classId) {
            this.__aClass = NapiClassUpdate.class;
            this.__url = "/live/user/classupdate";
            this.__method = 1;
            this.classId = classId;
        }

        public static Input buildInput(String classId) {
            return new Input(classId);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("classId", classId);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&classId=" + classId;
        }
    }
}
