package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Tells the server that the user has seen the course page's push notice. */
public class DiscoveryPushNotify implements Serializable {
    public static class Input extends InputBase {
        private Input() {
            this.__aClass = DiscoveryPushNotify.class;
            this.__url = "/goods/na/discovery/pushnotify";
            this.__pid = "";
            this.__method = METHOD_POST;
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
