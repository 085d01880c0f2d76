package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Hands an uploaded video (its urls) in as the student's work. */
public class VideoSubmit implements Serializable {
    public static class Input extends InputBase {
        public String mp4Url;
        public String imageUrl;

        private Input(String mp4Url, String imageUrl) {
            this.__aClass = VideoSubmit.class;
            this.__url = "/zbkapp/video/submit";
            this.__pid = "";
            this.__method = METHOD_POST;
            this.mp4Url = mp4Url;
            this.imageUrl = imageUrl;
        }

        public static Input buildInput(String mp4Url, String imageUrl) {
            return new Input(mp4Url, imageUrl);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("mp4Url", mp4Url);
            params.put("imageUrl", imageUrl);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&mp4Url=" + mp4Url + "&imageUrl=" + imageUrl;
        }
    }
}
