package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the logged-in user's birthday (seconds since the epoch). */
public class BirthUpdate implements Serializable {
    public static class Input extends InputBase {
        public String birthDay;

        private Input(String birthDay) {
            this.__aClass = BirthUpdate.class;
            this.__url = "/live/user/birthupdate";
            this.__method = 1;
            this.birthDay = birthDay;
        }

        public static Input buildInput(String birthDay) {
            return new Input(birthDay);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("birthDay", birthDay);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&birthDay=" + birthDay;
        }
    }
}
