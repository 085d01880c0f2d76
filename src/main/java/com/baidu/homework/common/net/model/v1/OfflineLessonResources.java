package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The offline resources (zips) of a lesson: name, download url and md5 of each. */
public class OfflineLessonResources implements Serializable {
    public long lessonId;
    public List<Resource> list = new ArrayList<>();

    public static class Resource implements Serializable {
        public String name = "";
        public String url = "";
        public String md5 = "";
    }

    public static class Input extends InputBase {
        public long lessonId;

        private Input(long lessonId) {
            this.__aClass = OfflineLessonResources.class;
            this.__url = "/offline/lesson/resources";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.lessonId = lessonId;
        }

        public static Input buildInput(long lessonId) {
            return new Input(lessonId);
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&lessonId=" + lessonId;
        }
    }
}
