/*
 * Response model and parameterless request builder for "/syclass/index/outline". The response
 * groups score display info, hide switches for the timetable and local video entries, a selection
 * list, tab info, a content URL and a last token. Each starts as an empty object, list or string.
 * Input has a private constructor that is reached through buildInput. It sends an empty parameter
 * map, and its toString yields the host, the path and a bare "?".
 */
package com.syronix.yike.study.tab.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyGTC2Outline implements Serializable {

    public SyScoreInfo syScoreInfo = new SyScoreInfo();
    public SyJumpInfo syJumpInfo = new SyJumpInfo();
    public List<SySelectListItem> sySelectList = new ArrayList();
    public SyTabInfo syTabInfo = new SyTabInfo();
    public String contentUrl = "";
    public String lastToken = "";

    public static class SyJumpInfo implements Serializable {
        public static class SyJumpInfoItem implements Serializable {
            /**
             * An int switch. The no-argument constructor leaves it 0, and the int constructor
             * stores its argument as given.
             */
            public int isHide = 0;
            public SyJumpInfoItem(){}
            public SyJumpInfoItem(int isHide){
                this.isHide = isHide;
            }
        }

        /**
         * Both entries start as fresh items with isHide 0, so they are never null on a new
         * instance.
         */
        public SyJumpInfoItem syTimetable = new SyJumpInfoItem();
        public SyJumpInfoItem syLocalVideo = new SyJumpInfoItem();
    }

    public static class SyScoreInfo implements Serializable {
        /**
         * Defaults to 0. SyScoreInfo(int) stores its argument here unchanged.
         */
        public int    show = 0;
        public String url = "";
        public String text = "";
        public String icon = "";
        public SyScoreInfo(){}
        public SyScoreInfo(int isShow){
            show = isShow;
        }
    }

    public static class SyTabInfo implements Serializable {

        public String tabType = "";
        /**
         * Starts empty, so code can iterate it on a fresh instance without a null check.
         */
        public List<TabInfo> tabList = new ArrayList();

    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28217, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // The outline request needs no parameters, so the map is always empty unless a hook
            // takes over.
            return new HashMap();
        }

        private Input() {
            __aClass = StudyGTC2Outline.class;
            __url = "/syclass/index/outline";
            __pid = "";
            __method = 0;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28218, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(HostResolver.getHost(__pid));
            builder.append("/syclass/index/outline");
            // Ends with "?" and nothing after it, which matches the empty getParams map.
            builder.append("?");
            return builder.toString();
        }

        public static Input buildInput() {
            // Because this method is static, the hook gets null as the instance and true as the
            // static flag.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 28219, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }
    }

}
