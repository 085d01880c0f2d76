package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the logged-in user's grade; type tells where the choice was made. */
public class UserGradeUpdate implements Serializable {
    public static class Input extends InputBase {
        public int gradeId;
        public int type;

        private Input(int gradeId, int type) {
            this.__aClass = UserGradeUpdate.class;
            this.__url = "/live/user/gradeupdate";
            this.__method = 1;
            this.gradeId = gradeId;
            this.type = type;
        }

        public static Input buildInput(int gradeId, int type) {
            return new Input(gradeId, type);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("gradeId", gradeId);
            params.put("type", type);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&gradeId=" + gradeId + "&type=" + type;
        }
    }
}
