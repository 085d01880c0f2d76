package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Uploads a picture (the file goes with the request); answers with its id. */
public class Picture implements Serializable {
    public String pid = "";

    public static class Input extends InputBase {

        private Input() {
            this.__aClass = Picture.class;
            this.__url = "/live/user/picture";
            this.__method = 1;
        }

        public static Input buildInput() {
            return new Input();
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?";
        }
    }
}
