package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Registers a third-party account with a phone verified by the carrier one-key SDK; answers the session. */
public class Onepassoauthregister implements Serializable {
    public String zybuss = "";
    public int passwordExist = 0;
    public int isRegistered = 0;

    public static class Input extends InputBase {
        public String openid;
        public String phone;
        public String verifyToken;
        public String avatar;
        public String uname;
        public Sex sex;

        private Input(String openid, String phone, String verifyToken, String avatar, String uname, Sex sex) {
            this.__aClass = Onepassoauthregister.class;
            this.__url = "/session/submit/onepassoauthregister";
            this.__pid = "";
            this.__method = 1;
            this.openid = openid;
            this.phone = phone;
            this.verifyToken = verifyToken;
            this.avatar = avatar;
            this.uname = uname;
            this.sex = sex;
        }

        public static Input buildInput(String openid, String phone, String verifyToken, String avatar, String uname, Sex sex) {
            return new Input(openid, phone, verifyToken, avatar, uname, sex);
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("openid", openid);
            params.put("phone", phone);
            params.put("verify_token", verifyToken);
            params.put("avatar", avatar);
            params.put("uname", uname);
            params.put("sex", sex == null ? 0 : sex.getSexType());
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
