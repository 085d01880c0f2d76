/*
 * Holds the response listing the dates in a month that have classes. Its Input builds the GET
 * request for /study/learn/syalltimetable with a single monthTime parameter. getParams supplies
 * that parameter to the request layer, and toString writes out the same request as a full URL with
 * the value encoded. Instances of Input are created only through buildInput.
 */
package com.syronix.yike.study.coursetable.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthTimeTable implements INoProguard, Serializable{
    /**
     * Date strings reported by the server for the requested month; this is an empty list rather
     * than null until a response fills it.
     */
    public List<String> classDateList = new ArrayList<String>();


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String monthTime;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27749, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            // The value is put even when monthTime is null.
            params.put("monthTime", monthTime);
            return params;
        }

        /**
         * Private, so callers must go through buildInput; the URL path here is repeated literally
         * in toString and both must change together.
         */
        private Input(String monthTime) {
            __aClass = MonthTimeTable.class;
            __url = "/study/learn/syalltimetable";
            __pid = "";
            __method = 0;

            this.monthTime = monthTime;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27750, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Encodes monthTime before appending it, so the resulting string is the full request
            // URL for the same month.
            return HostResolver.getHost(this.__pid) + "/study/learn/syalltimetable" + "?&monthTime=" + UrlEncoder.encode(this.monthTime);
        }

        /**
         *
         * 获取当月有直播课的日期列表描述：获取当月的直播课表日程，点击切换月份，每次取一个自然月的数据，服务端返回入参月份的有数据的日期列表
         * /study/learn/syalltimetable?monthTime={monthTime}
         * monthTime:201505(入参月份)
         */
        public static Input buildInput(String monthTime) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{monthTime}, null, changeQuickRedirect, true, 27751, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Passes monthTime through unchanged, with no check of its format.
            return new Input(monthTime);
        }
    }
}
