package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Binds a phone verified by the carrier one-key SDK to the logged-in account; answers the bound phone. */
public class Onepassbind implements Serializable {
    public String phone = "";

    public static class Input extends InputBase {
        public String phone;
        public String verifyToken;

        private Input(String phone, String verifyToken) {
            this.__aClass = Onepassbind.class;
            this.__url = "/session/submit/onepassbind";
            this.__pid = "";
            this.__method = 1;
            this.phone = phone;
            this.verifyToken = verifyToken;
        }

        public static Input buildInput(String phone, String verifyToken) {
            return new Input(phone, verifyToken);
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("verify_token", verifyToken);
            return params;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder(HostResolver.resolve(this.__pid)).append(this.__url).append("?");
            for (Map.Entry<String, Object> e : getParams().entrySet()) {
                sb.append("&").append(e.getKey()).append("=").append(e.getValue());
            }
            return sb.toString();
        }
    }
}
