/*
 * Holds the server's reply with temporary object-storage keys, plus the bucket, region, app id and
 * file name for one upload, and the Input that requests it. Input can only be made through
 * buildInput. The request layer reads __aClass to parse the reply into Credentials, and reads
 * getParams or toString to send unit, filetype, courseId and lessonId.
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

public class Credentials implements Serializable {

    /**
     * UploadFilePresent passes these three strings, with startTime and expiredTime, to
     * MySessionCredentialProvider.
     */
    public CredentialsInner credentials;
    public long expiredTime;
    /**
     * Used unchanged as the object key of the upload, and reported back on success.
     */
    public String filename;
    /**
     * UploadFilePresent joins this with appId as bucket + "-" + appId to form the bucket name it
     * uploads to.
     */
    public String bucket;
    public long startTime;
    public String regionName;
    public String appId;


    public static class CredentialsInner implements Serializable{
        public String tmpSecretId;
        public String tmpSecretKey;
        public String sessionToken;

    }

    public static class Input extends InputBase {

        public static final String URL = "/jxoss/bucket/initcredentials";

        public static ChangeQuickRedirect changeQuickRedirect;

        public String unit;

        public String filetype;

        public long courseId;

        public long lessonId;

        private Input(String unit, String filetype, long courseId, long lessonId) {
            // __aClass names the type the reply is parsed into, and __url is the path that follows
            // the host prefix.
            __aClass = Credentials.class;
            __url = URL;
            __method = 1;

            this.unit = unit;
            this.filetype = filetype;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        public Map<String, Object> getParams() {
            // When a redirect set in changeQuickRedirect reports isSupported, its result is
            // returned and the body below is skipped; the same guard opens every method in these
            // files.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50739, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Builds a new map on each call, with the ids boxed as Long.
            Map<String, Object> map = new HashMap<>();
            map.put("unit", unit);
            map.put("filetype", filetype);
            map.put("courseId", courseId);
            map.put("lessonId", lessonId);

            return map;
        }

        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50740, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            String url = URL;
            // Example: unit "u1", filetype "mp4", courseId 12 and lessonId 34 give prefix +
            // "/jxoss/bucket/initcredentials?&unit=u1&filetype=mp4&courseId=12&lessonId=34", with
            // the values not URL-encoded.
            url = ConfigLoader.getPrefix(__pid) + url + "?&unit=" + unit + "&filetype=" + filetype + "&courseId=" + courseId + "&lessonId=" + lessonId;
            return url;
        }

        public static Input buildInput(String unit, String filetype, long courseId, long lessonId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {unit, filetype, new Long(courseId), new Long(lessonId)}, null, changeQuickRedirect, true, 50741, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            // Because the constructor is private, this factory is the only way to make an Input.
            return new Input(unit, filetype, courseId, lessonId);
        }
    }
}
