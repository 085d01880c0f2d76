package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Submits the student's real name (Base64 of its text); status false: the name was refused. */
public class Submitsturealname implements Serializable {
    public boolean status = false;

    public static class Input extends InputBase {
        public String studentName;
        public int type;

        public Input(String studentName, int type) {
            this.__aClass = Submitsturealname.class;
            this.__url = "/live/user/submitsturealname";
            this.__method = 1;
            this.studentName = studentName;
            this.type = type;
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("studentName", studentName);
            params.put("type", type);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&studentName=" + studentName + "&type=" + type;
        }
    }
}
