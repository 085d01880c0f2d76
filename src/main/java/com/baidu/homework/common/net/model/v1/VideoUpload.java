package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A recorded video sent to the server (the file goes as "video"): where it and its cover now stand. */
public class VideoUpload implements Serializable {
    public String mp4Url = "";
    public String imageUrl = "";

    public static class Input extends InputBase {
        private Input() {
            this.__aClass = VideoUpload.class;
            this.__url = "/zbkapp/video/upload";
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
            return HostResolver.resolve(__pid) + __url;
        }
    }
}
