/*
 * Describes the recover request for an interaction and the reply it is parsed into, which gives
 * the interaction's status, its id and whether it was already submitted. Input is built by
 * buildInput. Its constructor fixes the endpoint and reply type, and it exposes lessonId and
 * liveRoomId both as a parameter map and as a full query URL.
 */
package com.dradenor.yike.mvp.plugin.videorecord.net;

import com.baidu.homework.base.ConfigLoader;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VideoRecordRecover implements Serializable {

    /**
     * The reply is parsed into these three fields because __aClass below points at this class.
     */
    public int interactStatus;

    public long interactId;

    public boolean isSubmit;

    public static class Input extends InputBase {

        public static final String URL = "/interactproxy/api/recover";

        public static ChangeQuickRedirect changeQuickRedirect;

        public long lessonId;

        public long liveRoomId;

        private Input(long lessonId, long liveRoomId) {
            __aClass = VideoRecordRecover.class;
            __url = URL;
            // __pid selects the host prefix that ConfigLoader.getPrefix returns in toString;
            // unlike Credentials.Input, this class sets it explicitly.
            __pid = "";
            __method = 1;

            this.lessonId = lessonId;
            this.liveRoomId = liveRoomId;
        }

        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50759, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Builds a new map on each call, so a caller can change it without affecting the
            // Input; both ids are boxed as Long.
            Map<String, Object> map = new HashMap<>();
            map.put("lessonId", lessonId);
            map.put("liveRoomId", liveRoomId);

            return map;
        }

        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50760, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            String url = URL;
            // Example: lessonId 34 and liveRoomId 56 give prefix +
            // "/interactproxy/api/recover?&lessonId=34&liveRoomId=56".
            url = ConfigLoader.getPrefix(__pid) + url + "?&lessonId=" + lessonId + "&liveRoomId=" + liveRoomId;
            return url;
        }

        public static Input buildInput(long lessonId, long liveRoomId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {new Long(lessonId), new Long(liveRoomId)}, null, changeQuickRedirect, true, 50761, new Class[]{Long.TYPE, Long.TYPE}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            // This is the only way to make an Input, since the constructor is private; a redirect
            // reporting isSupported returns its own object instead.
            return new Input(lessonId, liveRoomId);
        }
    }

}
