package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a picture (the file goes with the request); answers with its id. The answer's fields are
 * those of the picture model it extends.
 */
public class Picture extends com.syronix.suyang.photo.Picture {

    public static class Input extends InputBase {

        private Input() {
            this.__aClass = Picture.class;
            this.__url = "/napi/ajax/picture";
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
