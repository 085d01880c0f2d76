package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rows for the school picker. */
public class UserSchoolInfo implements Serializable {
    public List<SchoolItem> list = new ArrayList<>();

    public static class Input extends InputBase {
        public int level;
        public int parentId;

        private Input(int level, int parentId) {
            this.__aClass = UserSchoolInfo.class;
            this.__url = "/live/user/schoolinfo";
            this.__method = 0;
            this.level = level;
            this.parentId = parentId;
        }

        public static Input buildInput(int level, int parentId) {
            return new Input(level, parentId);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("level", level);
            params.put("parentId", parentId);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&level=" + level + "&parentId=" + parentId;
        }
    }
}
