package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Saves the user's city; res is "1" when it was saved. */
public class UpdateUserCityInfo implements Serializable {
    public String res = "";

    public static class Input extends InputBase {
        public int cityCode;
        public String cityName;
        public String province;

        private Input(int cityCode, String cityName, String province) {
            this.__aClass = UpdateUserCityInfo.class;
            this.__url = "/goods/na/user/updateusercity";
            this.__pid = "";
            this.__method = METHOD_POST;
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.province = province;
        }

        public static Input buildInput(int cityCode, String cityName, String province) {
            return new Input(cityCode, cityName, province);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("cityCode", cityCode);
            params.put("cityName", cityName);
            params.put("province", province);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&cityCode=" + cityCode;
        }
    }
}
