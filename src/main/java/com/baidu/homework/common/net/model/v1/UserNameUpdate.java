package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the logged-in user's nickname; a new name may wait for review (unameChecking 1). */
public class UserNameUpdate implements Serializable {
    public int unameChecking = 0;

    public static class Input extends InputBase {
        public String uname;

        private Input(String uname) {
            this.__aClass = UserNameUpdate.class;
            this.__url = "/live/user/unameupdate";
            this.__method = 1;
            this.uname = uname;
        }

        public static Input buildInput(String uname) {
            return new Input(uname);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("uname", uname);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&uname=" + uname;
        }
    }
}
