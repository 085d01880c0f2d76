/*
 * Starts entry into a live lesson room from a route Uri carrying courseId, lessonId and the
 * optional from, guestMode and pangtingSign parameters. invokeService passes a global tap
 * debounce, a login check and RoomEnterChecker, then clears earlier room data. It refuses a repeat
 * start for the same course and lesson, and otherwise records the reentry Uri and hands the
 * parameters to the StepManager singleton to run the entry steps.
 */
package com.syronix.airclass.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.baseroom.RoomBaseActivity;
import com.baidu.homework.livecommon.baseroom.enterroom.statistics.EnterRoomStatistics;
import com.baidu.homework.livecommon.baseroom.flow.StepInfo;
import com.baidu.homework.livecommon.baseroom.flow.StepManager;
import com.baidu.homework.livecommon.baseroom.flow.cache.BaseCacheClearUtil;
import com.baidu.homework.livecommon.baseroom.flow.cache.StepInfoCache;
import com.baidu.homework.livecommon.baseroom.reentry.ReentryHelper;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.cache.offline.OfflineCache;
import com.baidu.homework.livecommon.event.EventHelper;
import com.baidu.homework.livecommon.event.LiveEventKeys;
import com.baidu.homework.livecommon.roomcheck.RoomEnterChecker;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.in.mvp.IMvpLiveRouteService;
import com.syronix.airclass.services.in.screen.ISaasLiveRoomService;

import java.lang.ref.WeakReference;

/**
 * 直播间服务
 */
public class SaasLiveRoomServiceImpl implements ISaasLiveRoomService, IMvpLiveRouteService {

    /**
     * It is static, so the debounce spans every instance, and starting at 0 lets the first call
     * through.
     */
    private static long lastInvokeTime = 0L;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 20233, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, a tap at 10,000 ms after one at 9,500 ms gives 500 < 800, so it is dropped
        // without moving the stamp.
        if (System.currentTimeMillis() - lastInvokeTime < 800) {//防抖
            RoomBaseActivity.L.e("SaasLiveRoomServiceImpl", "频繁点击，返回");
            return;
        }
        // The stamp is set before the login check, so a call refused for not being logged in still
        // starts a new 800 ms window.
        lastInvokeTime = System.currentTimeMillis();
        if (!LiveUrlConfig.getInstance().isLogin()) {
            ToastUtils.show("用户未登录");
            return;
        }

        // An exception from the cache clear or the checker is only printed and entry goes on. Only
        // a false result from the checker stops it.
        try {
            OfflineCache.Companion.getInstance().clear();
            if (!RoomEnterChecker.check(activity, UriParams.get(uri, "courseId", 0), UriParams.get(uri, "lessonId", 0))) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs before the 5000 ms check below, so the clear also happens for a tap that the
        // check then refuses.
        BaseCacheClearUtil.clearBeforeData();

        long courseId = UriParams.get(uri, "courseId", 0);
        long lessonId = UriParams.get(uri, "lessonId", 0);
        StepInfo stepInfo = StepInfoCache.getInstance().getValue(courseId, lessonId);
        // For example, a step last stamped at 20,000 ms for this course and lesson and a tap at
        // 23,000 ms give 3000 < 5000, so the tap is refused.
        if (stepInfo != null && System.currentTimeMillis() - stepInfo.getLastTime() < 5000) {
            ToastUtils.show("请勿重复点击");
            EventHelper.post(LiveEventKeys.REPEAT_ENTER_CLICK, new String[]{"pos", "reEntry"});
            return;
        }

        //记录再次进入接口参数
        ReentryHelper.record(courseId, lessonId, uri.toString());
        StepManager.getInstance().init(courseId, lessonId, null,
                false, true, UriParams.get(uri, "from", ""), UriParams.get(uri, "guestMode", 0),
                UriParams.get(uri, "pangtingSign", ""), uri.toString());
        EnterRoomStatistics.trackEnter(courseId, lessonId, "非融合");
        // The weak reference keeps the StepManager singleton from holding the activity alive
        // through this argument.
        StepManager.getInstance().startStep(new WeakReference<>(activity));
    }
}
