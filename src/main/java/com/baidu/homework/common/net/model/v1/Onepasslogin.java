package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Logs in with a phone verified by the carrier one-key SDK; answers the session and whether the user is new. */
public class Onepasslogin implements Serializable {
    public String zybuss = "";
    public int isNewUser = 0;

    public static class Input extends InputBase {
        public String phone;
        public String verifyToken;
        public String vcode;
        public String fr;

        private Input(String phone, String verifyToken, String vcode, String fr) {
            this.__aClass = Onepasslogin.class;
            this.__url = "/session/submit/onepasslogin";
            this.__pid = "";
            this.__method = 1;
            this.phone = phone;
            this.verifyToken = verifyToken;
            this.vcode = vcode;
            this.fr = fr;
        }

        public static Input buildInput(String phone, String verifyToken, String vcode, String fr) {
            return new Input(phone, verifyToken, vcode, fr);
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("verify_token", verifyToken);
            params.put("vcode", vcode);
            params.put("fr", fr);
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
