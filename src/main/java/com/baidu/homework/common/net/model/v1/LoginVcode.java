package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sends a login code to a phone. */
public class LoginVcode implements Serializable {
    public static class Input extends InputBase {
        public String phone;

        private Input(String phone) {
            this.__aClass = LoginVcode.class;
            this.__url = "/session/submit/sendvcode";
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
