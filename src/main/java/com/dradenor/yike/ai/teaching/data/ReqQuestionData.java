/*
 * Describes the request that fetches exercise detail for one course, lesson and exam. Callers get
 * an Input only through buildInput, because the constructor is private. getParams supplies the
 * three ids as a parameter map, and toString renders the same request as a full URL with a query
 * string. Each method first offers the call to PatchProxy and returns the proxied result when it
 * reports isSupported; only otherwise does it run its own body.
 */
package com.dradenor.yike.ai.teaching.data;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReqQuestionData implements Serializable {

    /**
     * The same path is also written as a literal in the constructor and in toString, so changing
     * this constant alone does not change either of them.
     */
    public static final String URL = "/exercise/exam/aipronunciation/detail";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long courseId;
        public long lessonId;
        public long examId;

        private Input(long courseId, long lessonId, long examId) {
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.examId = examId;

            this.__aClass = String.class;
            this.__url = "/exercise/exam/aipronunciation/detail";
            this.__pid = "";
            this.__method = 1;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37320, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new map is built on every call, so callers may modify it freely; the ids are boxed
            // as Long values.
            Map<String, Object> postParams = new HashMap<>();
            postParams.put("courseId", Long.valueOf(this.courseId));
            postParams.put("lessonId", Long.valueOf(this.lessonId));
            postParams.put("examId", Long.valueOf(this.examId));
            return postParams;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37321, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The host is looked up from __pid, and the ids are appended as plain decimal numbers,
            // for example courseId 5, lessonId 6 and examId 7 give
            // "...detail?courseId=5&lessonId=6&examId=7".
            return HostResolver.getHost(this.__pid)
                    + "/exercise/exam/aipronunciation/detail?"
                    + "courseId=" + this.courseId
                    + "&lessonId=" + this.lessonId
                    + "&examId=" + this.examId;
        }

        public static Input buildInput(long courseId, long lessonId, long examId) {
            // The method is static, so the proxy gets null as its target and true as its static
            // flag, and the three longs are boxed.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId), new Long(examId)}, null, changeQuickRedirect, true, 37322, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(courseId, lessonId, examId);
        }

    }
}
