package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ad exchange's answer for the course page's ad slot: groups, each with or without an ad. */
public class MainGTCAdxAdExchange implements Serializable {
    public List<ListItem> list = new ArrayList<>();

    /** One ad, shown as a card of the course list. */
    public static class ListItem extends MainGTCCourseInfo {
        /** "1" when the group holds an ad. */
        public String ishavead = "";
        public String img = "";
        public String adurl = "";
        public String thirdadurl = "";
        public String rdposturl = "";
        public String thirdclickurl = "";
    }

    public static class Input extends InputBase {
        public static final String URL = "/adx/ad/exchange";
        public String brand;
        public String model;
        public String slotId;
        public String requestId;

        private Input(String brand, String model, String slotId, String requestId) {
            __aClass = MainGTCAdxAdExchange.class;
            __url = URL;
            __pid = "";
            __method = 1;
            this.brand = brand;
            this.model = model;
            this.slotId = slotId;
            this.requestId = requestId;
        }

        /** The device and user details after the request id (network, screen, app, grade ...) are not read by the exchange's stand-in. */
        public static Input buildInput(String brand, String model, String slotId, String requestId, Object... deviceAndUser) {
            return new Input(brand, model, slotId, requestId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("brand", brand);
            params.put("model", model);
            params.put("slotId", slotId);
            params.put("requestId", requestId);
            return params;
        }
    }
}
