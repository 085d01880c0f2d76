package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the logged-in user's avatar to an uploaded picture's id; it waits for review. */
public class UserAvatarUpdate implements Serializable {
    public static class Input extends InputBase {
        public String avatar;

        private Input(String avatar) {
            this.__aClass = UserAvatarUpdate.class;
            this.__url = "/live/user/avatarupdate";
            this.__method = 1;
            this.avatar = avatar;
        }

        public static Input buildInput(String avatar) {
            return new Input(avatar);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("avatar", avatar);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&avatar=" + avatar;
        }
    }
}
