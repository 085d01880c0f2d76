/*
 * Sets up a live class that logs an event once when the controller is built, supplies SsrFragment
 * as the live page, and picks a stream mode for each stream ID. Each override first asks
 * PatchProxy; when that reports a supported patch, the patch result is returned in place of the
 * default.
 */
package com.dradenor.yike.mvp.ssr;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.player.stream.ISubscribeStreamModeSetting;
import com.syronix.player.stream.StreamMode;
import com.dradenor.yike.mvp.MvpController;
import com.dradenor.yike.mvp.MvpMainActivity;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.page.BasePageFragment;
import com.dradenor.yike.mvp.ssr.utils.SsrEvent;

/**
 * 希沃课件直播控制器
 */
public class SsrController extends MvpController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SsrController(MvpMainActivity mvpMainActivity, MvpData mvpData) {
        super(mvpMainActivity, mvpData);
        //希沃课件推流大班上课中顶部占位icon、底部弹窗占位icon
        SsrEvent.onEvent(SsrEvent.YK_N425_1_3);
    }

    @Override
    public BasePageFragment generateLivingFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52101, new Class[0], BasePageFragment.class);
        if (proxy.isSupported) {
            return (BasePageFragment) proxy.result;
        }
        return new SsrFragment();
    }

    @Override
    public ISubscribeStreamModeSetting configISubscribeStreamModeSetting() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52102, new Class[0], ISubscribeStreamModeSetting.class);
        // The anonymous setting reads the user status manager on each call rather than once, so it
        // uses whatever manager the controller holds at the time a stream is resolved.
        return proxy.isSupported ? (ISubscribeStreamModeSetting) proxy.result : new ISubscribeStreamModeSetting() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public StreamMode transferMode(String streamId) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{streamId}, this, changeQuickRedirect, false, 52103, new Class[]{String.class}, StreamMode.class);
                if (proxy2.isSupported) {
                    return (StreamMode) proxy2.result;
                }
                // A null manager, or a stream that belongs to a student or the teacher, gets
                // RTC_LIVE. Any other stream gets RTC_MEETING. For example, a stream ID that
                // matches neither check ends as RTC_MEETING, while every stream gets RTC_LIVE when
                // no manager exists yet.
                UserStatusManager userStatusManager = SsrController.this.getUserStatusManager();
                return (userStatusManager == null || userStatusManager.isStudentStream(streamId) || userStatusManager.isTeacherStream(streamId)) ? StreamMode.RTC_LIVE : StreamMode.RTC_MEETING;
            }
        };
    }
}
