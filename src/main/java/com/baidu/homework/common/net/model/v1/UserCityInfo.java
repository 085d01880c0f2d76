package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The user's city as the server keeps it. */
public class UserCityInfo implements Serializable {
    public String city = "";
    public int cityCode = 0;
    public UserCityInfoV1 userCityInfoV1 = new UserCityInfoV1();

    public static class UserCityInfoV1 implements Serializable {
        public int cityCode = 0;
        public String cityName = "";
        public String province = "";
    }

    public static class Input extends InputBase {
        private Input() {
            this.__aClass = UserCityInfo.class;
            this.__url = "/goods/na/user/getusercity";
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
