package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Reports a finished share of a page (its url) to the server. */
public class ActivityShareSuccess implements Serializable {
    public static class Input extends InputBase {
        public String shareUrl;

        private Input(String shareUrl) {
            this.__aClass = ActivityShareSuccess.class;
            this.__url = "/activity/share/success";
            this.__method = 1;
            this.shareUrl = shareUrl;
        }

        public static Input buildInput(String shareUrl) {
            return new Input(shareUrl);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("shareUrl", shareUrl);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&shareUrl=" + shareUrl;
        }
    }
}
