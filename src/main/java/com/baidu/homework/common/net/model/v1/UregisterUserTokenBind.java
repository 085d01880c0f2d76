package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Binds the device's push token to the user on the server. */
public class UregisterUserTokenBind implements Serializable {
    public static class Input extends InputBase {
        public String deviceToken;
        public long pushType;
        public int gradeId;

        private Input(String deviceToken, long pushType, int gradeId) {
            this.__aClass = UregisterUserTokenBind.class;
            this.__url = "/uregister/user/tokenbind";
            this.__method = 1;
            this.deviceToken = deviceToken;
            this.pushType = pushType;
            this.gradeId = gradeId;
        }

        public static Input buildInput(String deviceToken, long pushType, int gradeId) {
            return new Input(deviceToken, pushType, gradeId);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceToken", deviceToken);
            params.put("pushType", pushType);
            params.put("gradeId", gradeId);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?&deviceToken=" + deviceToken
                    + "&pushType=" + pushType + "&gradeId=" + gradeId;
        }
    }
}
