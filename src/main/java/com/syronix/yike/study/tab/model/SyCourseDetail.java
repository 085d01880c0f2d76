/*
 * Requests course details for a courseIds string from "/syclass/index/courseinfo". The reply has
 * the same shape as the course list page: hasMore, offsetFlag, rows of
 * StudyCourseInfo.SyclCourseListItem, outline info and server time. Input is built through
 * buildInput and sends courseIds as its only parameter. Its toString repeats that parameter,
 * encoded, in the query.
 */
package com.syronix.yike.study.tab.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyCourseDetail implements Serializable {

    /**
     * Stored as a long here, while StudyCourseInfo keeps the same flag as an int.
     */
    public long hasMore = 0;
    public String offsetFlag = "";

    /**
     * Reuses the row and outline types of StudyCourseInfo, so the rows report the same adapter
     * item types.
     */
    public List<StudyCourseInfo.SyclCourseListItem> syclCourseList = new ArrayList();
    public StudyCourseInfo.SyclOutlineInfo syclOutlineInfo = new StudyCourseInfo.SyclOutlineInfo();
    public long serverTime = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String courseIds;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28220, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map map = new HashMap();
            // courseIds goes into the map as one unchanged string, even when it is null.
            map.put("courseIds", this.courseIds);
            return map;
        }

        private Input(String courseIds) {
            __aClass = SyCourseDetail.class;
            __url = "/syclass/index/courseinfo";
            __pid = "";
            __method = 0;
            this.courseIds = courseIds;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28221, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(HostResolver.getHost(__pid));
            builder.append("/syclass/index/courseinfo");
            builder.append("?");
            // Example: courseIds "12" gives the host + "/syclass/index/courseinfo?&courseIds=12",
            // with a "&" right after the "?".
            builder.append("&");
            builder.append("courseIds");
            builder.append("=");
            builder.append(UrlEncoder.encode(this.courseIds));
            return builder.toString();
        }

        public static Input buildInput(String courseIds) {
            // Static factory: the hook gets null as the instance and true as the static flag.
            // Otherwise it calls the private constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{courseIds}, (Object) null, changeQuickRedirect, true, 28222, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(courseIds);
        }
    }
}
