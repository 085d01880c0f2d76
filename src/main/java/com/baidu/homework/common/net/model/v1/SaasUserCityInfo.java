package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The user's city as the platform's user service keeps it. */
public class SaasUserCityInfo implements Serializable {
    public String city = "";
    public String cityCode = "";
    public String province = "";

    public static class Input extends InputBase {
        private Input() {
            this.__aClass = SaasUserCityInfo.class;
            this.__url = "/saas/user/getcity";
            this.__pid = "";
            this.__method = METHOD_GET;
        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            return new HashMap<>();
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?";
        }
    }
}
