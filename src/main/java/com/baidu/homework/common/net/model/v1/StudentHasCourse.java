package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Whether the student has courses today, for the index's course bubble. */
public class StudentHasCourse implements Serializable {
    /** The server's cache token from the last answer, sent back with the next request. */
    public static String slocalCacheInfo = "";
    public int studentHasCourse = 0;
    public String localCacheInfo = "";
    public String courseText = "";
    public int isLiving = 0;

    public static class Input extends InputBase {
        public String localCacheInfo;

        private Input(String localCacheInfo) {
            this.__aClass = StudentHasCourse.class;
            this.__url = "/zbkapp/student/hascourse";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.localCacheInfo = localCacheInfo == null ? "" : localCacheInfo;
        }

        public static Input buildInput(String localCacheInfo) {
            return new Input(localCacheInfo);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("localCacheInfo", localCacheInfo);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&localCacheInfo=" + localCacheInfo;
        }
    }
}
