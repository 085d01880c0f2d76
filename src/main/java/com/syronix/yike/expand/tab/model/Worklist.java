/*
 * Models a page of works for display: a total, a practice id string and a list of entries. Each
 * entry joins a work (title, subject, cover, jump URL, id) with its author. The nested Input
 * describes the request. buildInput passes the practice id string to the private constructor,
 * getParams sends it as the practiceIds parameter, and toString shows the full URL with that value
 * URL-encoded.
 */
package com.syronix.yike.expand.tab.model;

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

public class Worklist implements INoProguard, Serializable {
    public long total = 0;
    public String practiceIds = "";
    public List<ExpandWorkInfo> workList = new ArrayList<>();

    public static class ExpandWorkInfo implements Serializable {
        public Work work = new Work();
        public User user = new User();
        /**
         * Replaces the work built by the field initializer and marks it with subject -100. A newly
         * constructed entry is therefore drawn by WorkListAdapter.bindItem as an empty frame until
         * its subjectId is given a real value.
         */
        public ExpandWorkInfo(){
            work = new Work();
            // -100 marks an empty placeholder entry
            work.subjectId = -100;
        }
        public static class User implements Serializable {
            // 头像
            public String avatar = "";
            // 名称
            public String name = "";
            // 用户id
            public long uid = 0;
        }

        public static class Work implements Serializable {
            // 作品名
            public String title = "";
            // 学科
            public int subjectId = 0;
            // 封面地址
            public String coverImgUrl = "";
            // 详情跳转url
            public String jumpUrl = "";
            // 作品id
            public long practiceId = 0;
        }
    }

      
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String practiceIds; // 作品编号

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27247, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("practiceIds", practiceIds);
            return params;
        }
        
        /**
         * Fixes the response class to Worklist and sets the path. practiceIds is stored as given,
         * so a null value goes into the params map as null.
         */
        private Input(String practiceIds) {
            __aClass = Worklist.class;
            __url = "/literacy/main/worklist";
            __pid = "";
            __method = 1;
            this.practiceIds = practiceIds;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27248, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(HostResolver.getHost(__pid)).append("/literacy/main/worklist?").append("&practiceIds=").append(UrlEncoder.encode(practiceIds));
            return sb.toString();
        }
        /**
         * A supported PatchProxy result is returned in place of a new Input, as in the other
         * methods here.
         */
        public static Input buildInput(String practiceIds) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{practiceIds}, null, changeQuickRedirect, true, 27249, new Class[]{String.class}, Input.class);
                if (result.isSupported) {
                    return (Input) result.result;
                }
                return new Input(practiceIds);
        }
    }
}
