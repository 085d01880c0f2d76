/*
 * Builds a request that sets a nickname status. Input holds one int status, and getParams sends it
 * as the only map entry. toString renders host, path and status, with the host resolved from an
 * empty pid. The outer class declares no fields.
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

public class UserNickNameStatusSet implements Serializable {

    static public class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7520, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Only status is sent; no other parameters are added here.
            HashMap hashMap = new HashMap();
            hashMap.put("status", Integer.valueOf(this.status));
            return hashMap;
        }

        /**
         * Public, so callers may construct directly as well as through buildInput.
         */
        public Input(int status) {
            this.__aClass = UserNickNameStatusSet.class;
            this.__url = "/study/status/nickname/set";
            this.__pid = "";
            this.__method = 1;
            this.status = status;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7521, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            String host = HostResolver.resolve(this.__pid);
            StringBuilder sb = new StringBuilder();
            sb.append(host);
            sb.append(this.__url);
            sb.append("?");
            // Example: status 2 gives host + "/study/status/nickname/set?&status=2".
            sb.append("&status=").append(this.status);
            return sb.toString();
        }

        public static Input buildInput(int status) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, null, changeQuickRedirect, true, 7522, new Class[]{Integer.TYPE}, Input.class);
            // A supported patch result replaces the new Input; otherwise the status is stored as
            // given, with no range check.
            return proxy.isSupported ? (Input) proxy.result : new Input(status);
        }
    }
}
