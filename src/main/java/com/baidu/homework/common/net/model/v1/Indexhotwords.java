package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The search box's hot words of a grade. */
public class Indexhotwords implements Serializable {
    public List<HotWord> hotwordList = new ArrayList<>();

    public static class HotWord implements Serializable {
        public String word = "";
    }
    public String searchUrl = "";

    public static class Input extends InputBase {
        public String gradeId;

        private Input(String gradeId) {
            this.__aClass = Indexhotwords.class;
            this.__url = "/goods/na/course/hotwords";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.gradeId = gradeId;
        }

        public static Input buildInput(String gradeId) {
            return new Input(gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("gradeId", gradeId);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&gradeId=" + gradeId;
        }
    }
}
