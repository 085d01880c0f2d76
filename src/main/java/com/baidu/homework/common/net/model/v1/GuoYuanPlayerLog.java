/*
 * Describes a player log request. buildInput packs an action, lesson id, user id, delay and CDN
 * into an Input. Its getParams supplies those values as request parameters, and its toString
 * renders the same values as a full query URL. This Input sets no __pid, and its URL is built on a
 * fixed host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GuoYuanPlayerLog implements Serializable {

    static public class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String action;
        public int delay;
        public int lessonId;
        public long uid;
        public String cdn;

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6825, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // The map keys match the query names in toString, but the map has no os or ctime
            // entries; a null action or cdn is stored as a null value.
            HashMap hashMap = new HashMap();
            hashMap.put("action", this.action);
            hashMap.put("uid", Long.valueOf(this.uid));
            hashMap.put("lessonId", Integer.valueOf(this.lessonId));
            hashMap.put("delay", Integer.valueOf(this.delay));
            hashMap.put("cdn", this.cdn);
            return hashMap;
        }

        /**
         * Private, so code outside the class creates instances only through buildInput.
         */
        private Input(String action, int lessonId, long uid, int delay, String cdn) {
            this.__aClass = GuoYuanPlayerLog.class;
            this.__url = "/gnmis/api/guoyuanplayerlog";
            this.__method = 1;
            this.action = action;
            this.lessonId = lessonId;
            this.uid = uid;
            this.delay = delay;
            this.cdn = cdn;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6826, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("http://www.service.example/gnmis/api/guoyuanplayerlog?");
            sb.append("action=").append(this.action);
            sb.append("&lessonId=").append(this.lessonId);
            sb.append("&delay=").append(this.delay);
            sb.append("&uid=").append(this.uid);
            // Only cdn goes through UrlEncoder; action is appended as given.
            sb.append("&cdn=").append(UrlEncoder.encode(this.cdn));
            sb.append("&os=android");
            // ctime is read at call time, so two calls on the same Input give different strings,
            // each ending in &os=android&ctime= followed by the current millis.
            sb.append("&ctime=").append(System.currentTimeMillis());
            return sb.toString();
        }

        public static Input buildInput(String action, int lessonId, long uid, int delay, String cdn) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action, Integer.valueOf(lessonId), Long.valueOf(uid), Integer.valueOf(delay), cdn}, null, changeQuickRedirect, true, 6827, new Class[]{String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, String.class}, Input.class);
            // Returns the patch result when a patch handles the call, otherwise a new Input with
            // the arguments stored unchanged.
            return proxy.isSupported ? (Input) proxy.result : new Input(action, lessonId, uid, delay, cdn);
        }
    }
}
