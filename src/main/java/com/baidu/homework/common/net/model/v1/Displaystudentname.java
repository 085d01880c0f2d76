package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The student's choice to show ("2") or hide ("1") the real name in class (/course/lesson/displaystudentname). */
public class Displaystudentname implements INoProguard, Serializable {
    public static class Input extends InputBase {
        public String status;

        private Input(String status) {
            __aClass = Displaystudentname.class;
            __url = "/course/lesson/displaystudentname";
            __pid = "";
            __method = 1;
            this.status = status;
        }

        public static Input buildInput(String status) {
            return new Input(status);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("status", status);
            return params;
        }
    }
}
