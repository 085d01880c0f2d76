package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the logged-in user's sex (Sex.getSexType). */
public class UserSexUpdate implements Serializable {
    public static class Input extends InputBase {
        public int sex;

        private Input(int sex) {
            this.__aClass = UserSexUpdate.class;
            this.__url = "/live/user/sexupdate";
            this.__method = 1;
            this.sex = sex;
        }

        public static Input buildInput(int sex) {
            return new Input(sex);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("sex", sex);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&sex=" + sex;
        }
    }
}
