package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets a new password for a phone, proved by the code sent to it. */
public class PasswordReset implements Serializable {
    public static class Input extends InputBase {
        public String phone;
        public String vcode;
        public String password;

        private Input(String phone, String vcode, String password) {
            this.__aClass = PasswordReset.class;
            this.__url = "/session/submit/resetpassword";
            this.__method = 1;
            this.phone = phone;
            this.vcode = vcode;
            this.password = password;
        }

        public static Input buildInput(String phone, String vcode, String password) {
            return new Input(phone, vcode, password);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("vcode", vcode);
            params.put("password", password);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?&phone=" + phone;
        }
    }
}
