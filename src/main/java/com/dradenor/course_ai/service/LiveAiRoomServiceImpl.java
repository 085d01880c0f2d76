/*
 * Handles the route into an AI room. A click is dropped when it comes within two seconds of an
 * accepted one or when the user is not logged in; otherwise offline and earlier cached data are
 * cleared and the room entry steps begin with the given uri.
 */
package com.dradenor.course_ai.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.aienterroom.log.AiEnterRoomLogger;
import com.baidu.homework.livecommon.baseroom.flow.cache.BaseCacheClearUtil;
import com.baidu.homework.livecommon.cache.offline.OfflineCache;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.ai.IAiRoomRouterService;
import com.dradenor.course_ai.player.AILockManager;
import com.dradenor.course_ai.utils.LiveAiRoomRouterJumpHelper;

public final class LiveAiRoomServiceImpl implements IAiRoomRouterService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds of the last accepted click; it starts at 0, so the first click passes.
     */
    private long lastInvokeTime;

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30434, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AILockManager.INSTANCE.resetLockStatus();
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 30435, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // The repeat check runs before the login check, so a click from a logged-out user still
        // starts the two-second window.
        if (doubleClick()) {
            return;
        }
        if (!LiveApp.getUser().isLogin()) {
            ToastUtil2.showToast("请先登录您的账号");
            return;
        }
        OfflineCache.Companion.getInstance().clear();
        BaseCacheClearUtil.clearBeforeData();
        LiveAiRoomRouterJumpHelper.Companion.beginEnterAiRoomStep(activity, uri);
    }

    private final boolean doubleClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30436, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Example: an accepted click at 10000 ms sets the field; a click at 11500 is dropped
        // because 1500 < 2000, and the field is not updated, so a click at 12100 passes.
        if (System.currentTimeMillis() - this.lastInvokeTime < 2000) {
            AiEnterRoomLogger.INSTANCE.log("2s内重复点击,拦截本次点击");
            ToastUtil2.showToast("请勿重复点击");
            return true;
        }
        this.lastInvokeTime = System.currentTimeMillis();
        return false;
    }
}
