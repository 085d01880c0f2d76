/*
 * Decides whether the cached init-room data for a course and lesson marks bizType 3.
 * isBizTypeThree asks getBizType, which loads the TeachingInitroom from InitRoomCache and passes
 * its switchConfig list to parseBizType. parseBizType finds the item named "bizLine" and reads the
 * bizType field from that item's JSON configVal. Every failure path yields an empty string, so the
 * answer is false unless the value read is exactly "3".
 */
package com.syronix.airclass.live.common.teachingui;

import com.baidu.homework.livecommon.baseroom.component.log.LiveLog;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.baidu.homework.livecommon.util.GsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BizTypeHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "BizTypeHelper";

    /**
     * 是否是 bizType == 3
     * @return false 默认不是，true 明确是
     */
    public static boolean isBizTypeThree(long courseId, long lessonId) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{new Long(courseId),new Long(lessonId)}, null, changeQuickRedirect, true, 17137, new Class[]{Long.TYPE,Long.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (boolean) proxyResult.result;
        }

        String bizType = getBizType(courseId, lessonId);
        // The comparison is on strings. A JSON number 3 still becomes "3" through optString, but
        // values such as "03" or " 3" do not match.
        return "3".equals(bizType);
    }

    /**
     * bizLine 下有 bizType: 返回值 bizType
     */
    private static String getBizType(long courseId, long lessonId) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{new Long(courseId),new Long(lessonId)}, null, changeQuickRedirect, true, 17140, new Class[]{Long.TYPE,Long.TYPE}, String.class);
        if (proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        // A null entry means nothing is cached for this course and lesson pair; the empty string
        // then makes isBizTypeThree return false.
        TeachingInitroom initRoom = InitRoomCache.getInstance().getValue(courseId, lessonId);
        if (initRoom == null) {
            LiveLog.log(TAG,"getBizType error, initRoom is null !");
            return "";
        }
        String bizType = parseBizType(initRoom.switchConfig);
        return bizType;
    }

    /**
     * 解析 bizType
     */
    private static String parseBizType(List<TeachingInitroom.SwitchConfigItem> switchConfig) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{switchConfig}, null, changeQuickRedirect, true, 17141, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        if (switchConfig == null || switchConfig.isEmpty()) {
            LiveLog.log(TAG,"getBizType error, switchConfig is empty !");
            return "";
        }
        LiveLog.log(TAG,"getBizType, switchConfig.size = " + switchConfig.size());
        // Items are scanned in list order. If a bizLine item's configVal fails to parse, the
        // exception is printed and the loop moves on, so a later bizLine item can still supply the
        // value.
        for (TeachingInitroom.SwitchConfigItem item : switchConfig) {
            if ("bizLine".equals(item.name)) {
                LiveLog.log(TAG,"getBizType, item is bizLine, item = " + GsonUtil.getGson().toJson(item));
                try {
                    // optString returns an empty string when the key is absent, so the first
                    // parseable bizLine item without bizType ends the search with "".
                    return new JSONObject(item.configVal).optString("bizType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
