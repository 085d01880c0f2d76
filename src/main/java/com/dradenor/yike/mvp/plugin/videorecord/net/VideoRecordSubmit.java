/*
 * Describes the submit request for an interaction's answer and the reply it is parsed into, a
 * status code and a creditClerk value. NetPresent.submit builds the Input through buildInput from
 * the lesson, interaction and room ids, a force flag and the answers JSON string. It then reads
 * status and creditClerk in its response listener.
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

public class VideoRecordSubmit implements Serializable {

    /**
     * NetPresent treats only the value 3 specially, logging it as a repeated submission.
     */
    public int status;

    /**
     * Passed unchanged to SubmitSuccessListener.success.
     */
    public int creditClerk;

    public static class Input extends InputBase {

        public static final String URL = "/interactproxy/api/submit";

        public static ChangeQuickRedirect changeQuickRedirect;

        public long lessonId;

        public long interactId;

        public long liveRoomId;

        /**
         * Private, unlike the ids, but it is still sent through getParams and toString.
         */
        private int isForceSubmit;

        /**
         * JSON array text built by NetPresent.submit; it is null if building that JSON threw.
         */
        private String answers;

        private Input(long lessonId, long interactId, long liveRoomId, int isForceSubmit, String answers) {
            __aClass = VideoRecordSubmit.class;
            __url = URL;
            __pid = "";
            __method = 1;

            this.lessonId = lessonId;
            this.interactId = interactId;
            this.liveRoomId = liveRoomId;
            this.isForceSubmit = isForceSubmit;
            this.answers = answers;
        }

        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50762, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Holds five entries. answers is put even when it is null, which HashMap allows, and
            // isForceSubmit is boxed as Integer.
            Map<String, Object> map = new HashMap<>();
            map.put("lessonId", lessonId);
            map.put("liveRoomId", liveRoomId);
            map.put("interactId", interactId);
            map.put("isForceSubmit", isForceSubmit);
            map.put("answers", answers);

            return map;
        }

        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50763, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            String url = URL;
            // Example: lessonId 34, interactId 7, liveRoomId 56 and isForceSubmit 0 give prefix +
            // "/interactproxy/api/submit?&lessonId=34&interactId=7&liveRoomId=56&isForceSubmit=0&answers="
            // followed by the answers text as it stands.
            url = ConfigLoader.getPrefix(__pid) + url + "?&lessonId=" + lessonId + "&interactId=" + interactId + "&liveRoomId=" + liveRoomId + "&isForceSubmit=" + isForceSubmit + "&answers=" + answers;
            return url;
        }

        /**
         * Callers must pass the ids in the order lesson, interaction, room, which differs from the
         * order getParams puts them in.
         */
        public static Input buildInput(long lessonId, long interactId, long liveRoomId, int isForceSubmit, String answers) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {new Long(lessonId), new Long(interactId), new Long(liveRoomId), new Integer(isForceSubmit), answers}, null, changeQuickRedirect, true, 50764, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(lessonId, interactId, liveRoomId, isForceSubmit, answers);
        }
    }
}
