/*
 * Requests a report URL for one lesson. Input carries only the lesson id; getParams sends it as
 * lessonID, and toString renders host, path and id, with the host resolved from an empty pid. The
 * response class holds a single url that starts empty rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WriteGetReport implements Serializable {
    /**
     * Empty default, so a reader sees "" rather than null when nothing was assigned.
     */
    public String url = "";

    static public class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long lessonID;

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7597, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            // The key matches the query name used in toString.
            hashMap.put("lessonID", Long.valueOf(this.lessonID));
            return hashMap;
        }

        public Input(long lessonID) {
            this.__aClass = WriteGetReport.class;
            this.__url = "/inkwellui/report/url";
            this.__pid = "";
            this.__method = 1;
            this.lessonID = lessonID;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7598, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            String host = HostResolver.resolve(this.__pid);
            StringBuilder sb = new StringBuilder();
            sb.append(host);
            sb.append(this.__url);
            sb.append("?");
            // Example: lessonID 42 gives host + "/inkwellui/report/url?&lessonID=42".
            sb.append("&lessonID=").append(this.lessonID);
            return sb.toString();
        }

        public static Input buildInput(long lessonID) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(lessonID)}, null, changeQuickRedirect, true, 7599, new Class[]{Long.TYPE}, Input.class);
            // A supported patch result wins; otherwise any long, including zero or a negative
            // value, is stored unchecked.
            return proxy.isSupported ? (Input) proxy.result : new Input(lessonID);
        }
    }
}
