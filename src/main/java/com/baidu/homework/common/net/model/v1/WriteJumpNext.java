/*
 * Defines a request keyed by course, lesson, function and custom ids, and a response holding
 * nextAppRouter and status. getParams sends all four ids. toString renders them as a query on a
 * host resolved from an empty pid. Callers get instances either from the public constructor or
 * from buildInput, which first checks for a patch.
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

public class WriteJumpNext implements Serializable {
    /**
     * Starts empty, and status starts at zero, so an unset response reads as "" and 0.
     */
    public String nextAppRouter = "";
    public int status = 0;

    static public class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int customId;
        public int funcId;
        public long lessonId;
        /**
         * The zero default is always replaced, since the only constructor assigns courseId.
         */
        public long courseId = 0;

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7600, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Keys are spelled as in the toString query, for example courseId and lessonId with a
            // lower-case d.
            HashMap hashMap = new HashMap();
            hashMap.put("courseId", Long.valueOf(this.courseId));
            hashMap.put("lessonId", Long.valueOf(this.lessonId));
            hashMap.put("funcId", Integer.valueOf(this.funcId));
            hashMap.put("customId", Integer.valueOf(this.customId));
            return hashMap;
        }

        public Input(long courseId, long lessonId, int funcId, int customId) {
            this.__aClass = WriteJumpNext.class;
            this.__url = "/study/func/next";
            this.__pid = "";
            this.__method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.funcId = funcId;
            this.customId = customId;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7601, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            String host = HostResolver.resolve(this.__pid);
            StringBuilder sb = new StringBuilder();
            sb.append(host);
            sb.append(this.__url);
            sb.append("?");
            sb.append("&courseId=").append(this.courseId);
            sb.append("&lessonId=").append(this.lessonId);
            sb.append("&funcId=").append(this.funcId);
            // Example: courseId 1, lessonId 2, funcId 3 and customId 4 give host +
            // "/study/func/next?&courseId=1&lessonId=2&funcId=3&customId=4".
            sb.append("&customId=").append(this.customId);
            return sb.toString();
        }

        public static Input buildInput(long courseId, long lessonId, int funcId, int customId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(courseId), Long.valueOf(lessonId), Integer.valueOf(funcId), Integer.valueOf(customId)}, null, changeQuickRedirect, true, 7602, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE}, Input.class);
            // Argument order is courseId, lessonId, funcId, customId; the compiler would not catch
            // two swapped ints or two swapped longs.
            return proxy.isSupported ? (Input) proxy.result : new Input(courseId, lessonId, funcId, customId);
        }
    }
}
