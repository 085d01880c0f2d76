package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Sets the year the logged-in user started school. */
public class EnrollmentYearUpdate implements Serializable {
    public static class Input extends InputBase {
        public String enrollmentYear;

        private Input(String enrollmentYear) {
            this.__aClass = EnrollmentYearUpdate.class;
            this.__url = "/live/user/enrollmentyearupdate";
            this.__method = 1;
            this.enrollmentYear = enrollmentYear;
        }

        public static Input buildInput(String enrollmentYear) {
            return new Input(enrollmentYear);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("enrollmentYear", enrollmentYear);
            return params;
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?" + "&enrollmentYear=" + enrollmentYear;
        }
    }
}
