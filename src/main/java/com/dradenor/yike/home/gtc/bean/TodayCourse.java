/*
 * Describes the today-course request and its response. The response type adds a server time to
 * MainGTCCourseListData, and the nested Input carries the status, subject and course-type filters.
 * Callers get an Input only through buildInput. The network layer reads getParams for the query
 * values, and toString renders the same values as a full URL on the host resolved for the "liveme"
 * project id. Each method first offers its call to PatchProxy under its own id and returns the
 * patched result whenever one is supported.
 */
package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class TodayCourse extends MainGTCCourseListData {
    /**
     * Server time delivered with the course list; defaults to 0.
     */
    public long serverTime=0;

    public static class Input extends InputBase {
        public static final String URL = "/liveme/public/main/todaycourse";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String subject;
        public String status;
        public String courseType;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35404, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Null filter values are stored as null entries, since HashMap accepts null values.
            HashMap hashMap = new HashMap();
            hashMap.put("status", this.status);
            hashMap.put("subject", this.subject);
            hashMap.put("courseType", this.courseType);
            return hashMap;
        }

        /**
         * Private, so buildInput is the only entry point. It fixes the response class, path and
         * project id that the request layer reads.
         */
        private Input(String status, String subject, String courseType) {
            this.__aClass = TodayCourse.class;
            this.__url = URL;
            this.__pid = "liveme";
            this.__method = 0;
            this.status = status;
            this.subject = subject;
            this.courseType = courseType;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35405, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // The host comes from HostResolver for the same project id set in the constructor, so
            // the URL and the request stay on one host.
            sb.append(HostResolver.resolve(this.__pid));
            sb.append(URL);
            sb.append("?");
            sb.append("&status=");
            sb.append(UrlEncoder.encode(this.status));
            sb.append("&subject=");
            sb.append(UrlEncoder.encode(this.subject));
            sb.append("&courseType=");
            sb.append(UrlEncoder.encode(this.courseType));
            return sb.toString();
        }

        /**
         * Argument order is status, subject, courseType, which matches the constructor; swapping
         * them silently sends the wrong filter.
         */
        public static Input buildInput(String status, String subject, String courseType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{status, subject, courseType}, null, changeQuickRedirect, true, 35406, new Class[]{String.class, String.class, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(status, subject, courseType);
        }
    }

}
