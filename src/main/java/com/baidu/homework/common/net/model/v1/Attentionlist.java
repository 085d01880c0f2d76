package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A page of the teachers that the user follows. */
public class Attentionlist implements Serializable {
    public int hasMore = 0;
    public List<TeacherListItem> teacherList = new ArrayList<>();

    public static class TeacherListItem implements Serializable {
        public long teacherUid;
        public String teacherName = "";
        public String teacherDesc = "";
        public String teacherDetailUrl = "";
    }

    public static class Input extends InputBase {
        public int offset;
        public int rn;

        private Input(int offset, int rn) {
            this.__aClass = Attentionlist.class;
            this.__url = "/zbkapp/teacher/attentionlist";
            this.__method = METHOD_GET;
            this.offset = offset;
            this.rn = rn;
        }

        public static Input buildInput(int offset, int rn) {
            return new Input(offset, rn);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("offset", offset);
            params.put("rn", rn);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&offset=" + offset + "&rn=" + rn;
        }
    }
}
