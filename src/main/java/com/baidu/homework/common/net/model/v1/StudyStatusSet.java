/*
 * Builds a request that sets a study status. Input carries a function id and a status; getParams
 * puts both in a map, and toString renders them after a host resolved from the empty pid. The
 * outer class declares no fields of its own.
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

public class StudyStatusSet implements Serializable {

    static public class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int funcId;
        public int status;

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7354, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Both ints are boxed, so the map holds Integer values under funcId and status.
            HashMap hashMap = new HashMap();
            hashMap.put("funcId", Integer.valueOf(this.funcId));
            hashMap.put("status", Integer.valueOf(this.status));
            return hashMap;
        }

        /**
         * Public, so callers can construct directly and skip the patch check in buildInput.
         */
        public Input(int funcId, int status) {
            this.__aClass = StudyStatusSet.class;
            this.__url = "/study/status/set";
            this.__pid = "";
            this.__method = 1;
            this.funcId = funcId;
            this.status = status;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7355, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            String host = HostResolver.resolve(this.__pid);
            StringBuilder sb = new StringBuilder();
            sb.append(host);
            sb.append(this.__url);
            sb.append("?");
            // The query begins with "&" right after "?": funcId 3 and status 1 give host +
            // "/study/status/set?&funcId=3&status=1".
            sb.append("&funcId=").append(this.funcId);
            sb.append("&status=").append(this.status);
            return sb.toString();
        }

        public static Input buildInput(int funcId, int status) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(funcId), Integer.valueOf(status)}, null, changeQuickRedirect, true, 7356, new Class[]{Integer.TYPE, Integer.TYPE}, Input.class);
            // Returns the patch result when a patch handles the call, otherwise a new Input with
            // both values unchecked.
            return proxy.isSupported ? (Input) proxy.result : new Input(funcId, status);
        }
    }
}
