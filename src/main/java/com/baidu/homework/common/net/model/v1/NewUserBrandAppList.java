/*
 * Defines a request with no parameters and its response. The outer class holds a list of DataItem
 * entries, each with a name, a resource id and an icon URL. Input builds the request, and its host
 * comes from resolving the "saas-passport" pid.
 */
package com.baidu.homework.common.net.model.v1;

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

public class NewUserBrandAppList implements Serializable {
    /**
     * Starts as an empty list, not null.
     */
    public List<DataItem> data = new ArrayList();

    public static class DataItem implements Serializable {
        public String name;
        public int resId;
        public String iconUrl = "";

        /**
         * Sets name and resId from the arguments; iconUrl keeps its empty default.
         */
        public DataItem(String name, int resId) {
            this.name = "";
            this.resId = 0;
            this.name = name;
            this.resId = resId;
        }
    }

    static public class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6998, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Returns a fresh empty map on each call, so the request carries no parameters.
            return new HashMap();
        }

        private Input() {
            this.__aClass = NewUserBrandAppList.class;
            this.__url = "/session/submit/unionloginapps";
            this.__pid = "saas-passport";
            this.__method = 0;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6999, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The host depends on __pid, so changing the pid in the constructor changes the URL;
            // the result is host plus path plus a trailing "?" with nothing after it.
            String host = HostResolver.resolve(this.__pid);
            StringBuilder sb = new StringBuilder();
            sb.append(host);
            sb.append(this.__url);
            sb.append("?");
            return sb.toString();
        }

        public static Input buildInput() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7000, new Class[0], Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input();
        }
    }
}
