package com.baidu.homework.common.net.model.v1.common;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Checks the logged-in account's current password (encoded as the login sends it). */
public class Sessionpasswordcheck implements Serializable {
    public static class Input extends InputBase {
        public String phone;
        public String password;

        private Input(String phone, String password) {
            this.__aClass = Sessionpasswordcheck.class;
            this.__url = "/session/submit/passwordcheck";
            this.__method = 1;
            this.phone = phone;
            this.password = password;
        }

        public static Input buildInput(String phone, String password) {
            return new Input(phone, password);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("password", password);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&phone=" + phone + "&password=" + password;
        }
    }
}
