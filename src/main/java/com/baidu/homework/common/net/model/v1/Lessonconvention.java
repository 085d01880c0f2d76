package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The class rules shown in the room's civilization dialog (/course/lesson/lessonconvention), as HTML. */
public class Lessonconvention implements INoProguard, Serializable {
    public String content = "";

    public static class Input extends InputBase {
        private Input() {
            __aClass = Lessonconvention.class;
            __url = "/course/lesson/lessonconvention";
            __pid = "";
            __method = 1;
        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            return new HashMap<>();
        }
    }
}
