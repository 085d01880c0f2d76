package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Binds a phone to the logged-in user with the code sent to it. */
public class UserBindPhone implements Serializable {
    public static class Input extends InputBase {
        public String vcode;
        public String phone;

        private Input(String vcode, String phone) {
            this.__aClass = UserBindPhone.class;
            this.__url = "/session/submit/bindphone";
            this.__method = 1;
            this.vcode = vcode;
            this.phone = phone;
        }

        public static Input buildInput(String vcode, String phone) {
            return new Input(vcode, phone);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("vcode", vcode);
            params.put("phone", phone);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?&phone=" + phone;
        }
    }
}
