/*
 * Defines a correction submit request and its response. Input collects course, lesson and room
 * ids, a tID, a characters string and a picture URL. getParams hands these over as a map, and
 * toString renders them as a query with the three strings URL-encoded. The outer class holds the
 * response's degree and answerUrl, and its toString prints both.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WriteCorrectSubmit implements Serializable {
    /**
     * Patch hook for the outer class's toString only; Input keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String answerUrl;
    public int degree;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7593, new Class[0], String.class);
        // Example: degree 80 and answerUrl "a.png" give WriteCorrectSubmit{degree=80,
        // answerUrl='a.png'}; a null URL prints as null.
        return proxy.isSupported ? (String) proxy.result : "WriteCorrectSubmit{degree=" + this.degree + ", answerUrl='" + this.answerUrl + "'}";
    }

    static public class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults to empty, but the only constructor always overwrites it with its argument,
         * which may be null.
         */
        public String characters = "";
        public long courseID;
        public long lessonID;
        public String picUrl;
        public long roomID;
        /**
         * Kept as a string, unlike the long ids above.
         */
        public String tID;

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7594, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Ids go in as boxed Long values; the string fields go in as given, null included.
            HashMap hashMap = new HashMap();
            hashMap.put("courseID", Long.valueOf(this.courseID));
            hashMap.put("lessonID", Long.valueOf(this.lessonID));
            hashMap.put("roomID", Long.valueOf(this.roomID));
            hashMap.put("tID", this.tID);
            hashMap.put("characters", this.characters);
            hashMap.put("picUrl", this.picUrl);
            return hashMap;
        }

        /**
         * Every field comes from an argument; none is checked or trimmed.
         */
        public Input(long courseID, long lessonID, long roomID, String tID, String characters, String picUrl) {
            this.picUrl = "";
            this.__aClass = WriteCorrectSubmit.class;
            this.__url = "/inkwellui/correct/submit";
            this.__pid = "";
            this.__method = 1;
            this.courseID = courseID;
            this.lessonID = lessonID;
            this.roomID = roomID;
            this.tID = tID;
            this.characters = characters;
            this.picUrl = picUrl;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7595, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            String host = HostResolver.resolve(this.__pid);
            StringBuilder sb = new StringBuilder();
            sb.append(host);
            sb.append(this.__url);
            sb.append("?");
            // Numeric ids are appended as decimal text; only tID, characters and picUrl pass
            // through UrlEncoder.
            sb.append("&courseID=").append(this.courseID);
            sb.append("&lessonID=").append(this.lessonID);
            sb.append("&roomID=").append(this.roomID);
            sb.append("&tID=").append(UrlEncoder.encode(this.tID));
            sb.append("&characters=").append(UrlEncoder.encode(this.characters));
            sb.append("&picUrl=").append(UrlEncoder.encode(this.picUrl));
            return sb.toString();
        }

        public static Input buildInput(long courseID, long lessonID, long roomID, String tID, String characters, String picUrl) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(courseID), Long.valueOf(lessonID), Long.valueOf(roomID), tID, characters, picUrl}, null, changeQuickRedirect, true, 7596, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class, String.class}, Input.class);
            // Returns the patch result when a patch handles the call, otherwise a new Input with
            // the six arguments in the same order.
            return proxy.isSupported ? (Input) proxy.result : new Input(courseID, lessonID, roomID, tID, characters, picUrl);
        }
    }
}
