package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rows for the school picker. */
public class UserGpsNearbySchool implements Serializable {
    public List<SchoolItem> list = new ArrayList<>();

    public static class Input extends InputBase {
        public String longitude;
        public String latitude;

        private Input(String longitude, String latitude) {
            this.__aClass = UserGpsNearbySchool.class;
            this.__url = "/live/user/nearbyschool";
            this.__method = 0;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public static Input buildInput(String longitude, String latitude) {
            return new Input(longitude, latitude);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&longitude=" + longitude + "&latitude=" + latitude;
        }
    }
}
