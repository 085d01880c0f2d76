package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the logged-in user's school (0: none given). */
public class UserBindSchool implements Serializable {
    public static class Input extends InputBase {
        public int schoolId;

        private Input(int schoolId) {
            this.__aClass = UserBindSchool.class;
            this.__url = "/live/user/bindschool";
            this.__method = 1;
            this.schoolId = schoolId;
        }

        public static Input buildInput(int schoolId) {
            return new Input(schoolId);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("schoolId", schoolId);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?&schoolId=" + schoolId;
        }
    }
}
