/*
 * Builds the request for "/study/learn/syhaslivelesson" and holds its single result field,
 * studenthasliving. Input's constructor is private, so callers get one only through buildInput.
 * Input names CourseBubbleInfo as its result class, sends an empty parameter map, and its toString
 * yields the host, the path and a bare "?".
 */
package com.syronix.yike.study.tab.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CourseBubbleInfo implements Serializable {

    /**
     * Stays 0 unless the response sets it, so an object that was never filled reads as 0.
     */
    public int studenthasliving = 0;


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            // PatchProxy.proxy lets a Robust hot-patch take over the call. When result.isSupported
            // is true, the patched value is returned and the body below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28192, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // The request carries no parameters, which matches the bare "?" that toString ends
            // with.
            return new HashMap();
        }

        private Input() {
            __aClass = CourseBubbleInfo.class;
            __url = "/study/learn/syhaslivelesson";
            __pid = "";
            __method = 0;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28193, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            // The host comes from HostResolver for the empty __pid; only the fixed path and "?"
            // follow it.
            builder.append(HostResolver.getHost(__pid));
            builder.append("/study/learn/syhaslivelesson");
            builder.append("?");
            return builder.toString();
        }

        public static Input buildInput() {
            // Because this method is static, the hook gets null as the instance and true as the
            // static flag.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 28194, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }
    }
}
