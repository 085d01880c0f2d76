package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the logged-in user's QQ number. */
public class UserQQUpdate implements Serializable {
    public static class Input extends InputBase {
        public String qq;

        private Input(String qq) {
            this.__aClass = UserQQUpdate.class;
            this.__url = "/live/user/qqupdate";
            this.__method = 1;
            this.qq = qq;
        }

        public static Input buildInput(String qq) {
            return new Input(qq);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("qq", qq);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?&qq=" + qq;
        }
    }
}
