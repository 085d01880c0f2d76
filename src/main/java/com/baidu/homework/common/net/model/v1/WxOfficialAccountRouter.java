/*
 * Defines a request that sends a course id as a string, and a response holding one router string
 * that starts empty. Input is built only through buildInput. getParams puts courseId into the map
 * as given, and toString renders it URL-encoded after a host resolved from an empty pid.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WxOfficialAccountRouter implements Serializable {
    public String router = "";

    static public class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A string here, not a number, so any text passes through getParams unchanged.
         */
        public String courseId;

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7603, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("courseId", this.courseId);
            return hashMap;
        }

        /**
         * Private, so outside code gets instances only through buildInput.
         */
        private Input(String courseId) {
            this.__aClass = WxOfficialAccountRouter.class;
            this.__url = "/study/officialaccount/router";
            this.__pid = "";
            this.__method = 1;
            this.courseId = courseId;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7604, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            String host = HostResolver.resolve(this.__pid);
            StringBuilder sb = new StringBuilder();
            sb.append(host);
            sb.append(this.__url);
            sb.append("?");
            // Only the query form is URL-encoded; the map keeps the raw value.
            sb.append("&courseId=").append(UrlEncoder.encode(this.courseId));
            return sb.toString();
        }

        public static Input buildInput(String courseId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseId}, null, changeQuickRedirect, true, 7605, new Class[]{String.class}, Input.class);
            // Returns a patch result when supported, otherwise a new Input holding courseId as
            // given, null included.
            return proxy.isSupported ? (Input) proxy.result : new Input(courseId);
        }
    }
}
