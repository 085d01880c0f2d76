package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sends the code that binds a phone to the logged-in user. */
public class UserGetBindVcode implements Serializable {
    public static class Input extends InputBase {
        public String phone;

        private Input(String phone) {
            this.__aClass = UserGetBindVcode.class;
            this.__url = "/session/submit/bindvcode";
            this.__method = 1;
            this.phone = phone;
        }

        public static Input buildInput(String phone) {
            return new Input(phone);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?&phone=" + phone;
        }
    }
}
