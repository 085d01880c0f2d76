package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ads of one ad slot: the page each opens and its tracking links. */
public class AdxAdExchange implements Serializable {
    public List<ListItem> list = new ArrayList<>();

    public static class ListItem implements Serializable {
        public String adurl = "";
        public String thirdadurl = "";
        public String rdposturl = "";
    }

    public static class Input extends InputBase {
        public String slotId;

        public Input(String slotId) {
            this.__aClass = AdxAdExchange.class;
            this.__url = "/adx/ad/exchange";
            this.__pid = "";
            this.__method = 1;
            this.slotId = slotId;
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("slotId", slotId);
            return params;
        }
    }
}
