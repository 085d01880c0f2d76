package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The remote switches the server matched for this user, one field per requested key. */
public class AppSwitchMatch implements Serializable {
    // One field per switch key the app asks for by login (LoginSwitchUtil); only AppSwitchItem fields.
    public AppSwitchItem LoginFlutterOptimizeCom = new AppSwitchItem();

    public static class Input extends InputBase {
        public String keys;
        public int appType;
        public int bizType;
        public int source;

        private Input(String keys, int appType, int bizType, int source) {
            this.__aClass = AppSwitchMatch.class;
            this.__url = "/zbkapp/switch/match";
            this.__pid = "";
            this.__method = METHOD_POST;
            this.keys = keys;
            this.appType = appType;
            this.bizType = bizType;
            this.source = source;
        }

        public static Input buildInput(String keys, int appType, int bizType, int source) {
            return new Input(keys, appType, bizType, source);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("keys", keys);
            params.put("appType", appType);
            params.put("bizType", bizType);
            params.put("source", source);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&keys=" + keys + "&appType=" + appType + "&bizType=" + bizType + "&source=" + source;
        }
    }
}
