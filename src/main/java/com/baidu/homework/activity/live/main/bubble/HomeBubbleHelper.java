/*
 * Decides whether a bubble tip may be shown and displays it as a PopupWindow near an anchor view.
 * shouldShowBubble requires a logged-in user and rate-limits bubbles per login start time through
 * a map kept in preferences, recording the show time whenever it returns true. showBubble waits
 * 330 ms, rechecks the activity and anchor, shows the popup and schedules its dismissal 3 seconds
 * later. dismiss closes the popup and cancels that pending task, so a newer bubble is not closed
 * by an older timer.
 */
package com.baidu.homework.activity.live.main.bubble;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.livecommon.task.AsyncTaskRunner;
import com.baidu.homework.livecommon.task.BackgroundWork;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.Logger2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class HomeBubbleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Logger2 logger = new Logger2("LiveHomePageFmt", true);

    private PopupWindow popupWindow;
    /**
     * Held weakly so the helper does not keep a destroyed activity in memory; every step checks
     * isActivityGone before touching it.
     */
    private WeakReference<Activity> activityRef;
    /**
     * The pending auto-dismiss from the latest showing; dismiss cancels it and clears the field.
     */
    private BackgroundWork dismissTask;

    public HomeBubbleHelper(Activity activity){
        activityRef = new WeakReference<>(activity);
    }

    private boolean isActivityGone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1650, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The activity counts as gone if the reference is missing, has been cleared, or the
        // activity is finishing.
        return activityRef == null || activityRef.get() == null || activityRef.get().isFinishing();
    }

    /**
     * Returning true also saves the current time for this start time, so calling this method
     * counts as a showing. For example, with gapTime 86400, a last show at 1000 s and now at 50000
     * s, the gap of 49000 is too short and the method returns false.
     */
    public boolean shouldShowBubble(GoodsGetskucate.BubbleInfo bubbleInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bubbleInfo}, this, changeQuickRedirect, false, 1651, new Class[]{GoodsGetskucate.BubbleInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!ServiceProvider.getService(LoginController.class).isLogin()){
            return false;
        }
        if (bubbleInfo != null) {
            logger.i("shouldShowPopTips", "bubbleInfo.isNeedBubble:" + bubbleInfo.isNeedBubble);
            if (bubbleInfo.isNeedBubble) {
                // The map is keyed by the login start time as a string; null when nothing has been
                // saved, in which case an empty map is used.
                HashMap<String, Object> hashMap = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_BUBBLE_TIPS, HashMap.class);
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                }
                long startTime = ServiceProvider.getService(LoginController.class).getStartTime();
                // A key of startTime plus "GradeClick" suppresses the bubble for that start time,
                // however much time has passed.
                if (hashMap.containsKey(startTime + "GradeClick")) {
                    logger.i("shouldShowPopTips", "切换过年级不展示升年级气泡");
                    return false;
                } else {
                    String dc_start = "" + startTime; //直播开始时间
                    // Divides milliseconds by 1000 in long arithmetic, so the seconds are
                    // truncated before widening to double; gapTime is compared in the same
                    // seconds.
                    double nowTime = System.currentTimeMillis() / 1000;
                    if (hashMap.containsKey(dc_start)) {
                        // The stored value is read as a Double, which matches what this method
                        // writes with put.
                        if (nowTime - ((Double) hashMap.get(dc_start)).doubleValue() >= ((double) bubbleInfo.gapTime)) {
                            hashMap.put(dc_start, nowTime);
                            LivePreferenceUtils.putObject(LiveCommonPreference.KEY_LIVE_BUBBLE_TIPS, hashMap);
                            return true;
                        } else {
                            logger.i("shouldShowPopTips", "小于间隔时间不展示升年级气泡");
                            return false;
                        }
                    } else {
                        // This is the first check for this start time, so the bubble shows at once
                        // and the time is recorded.
                        hashMap.put(dc_start, nowTime);
                        LivePreferenceUtils.putObject(LiveCommonPreference.KEY_LIVE_BUBBLE_TIPS, hashMap);
                        return true;
                    }
                }
            }
        }
        // Reached when the user is logged in but bubbleInfo is null or isNeedBubble is false.
        logger.i("shouldShowPopTips", "无气泡数据");
        return false;
    }
    public void showBubble(final View bubbleAnchor, final String bubbleCon) {
        if (PatchProxy.proxy(new Object[]{bubbleAnchor, bubbleCon}, this, changeQuickRedirect, false, 1652, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isActivityGone() || bubbleAnchor == null){
            return;
        }
        // Closes any current bubble at once, and cancels its timer, before the delayed display
        // starts.
        dismissIfActivityAlive();

        bubbleAnchor.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1658, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityGone()) {
                    return;
                }
                // Dismisses again inside the delay, because another call may have shown a bubble
                // in the meantime.
                dismiss();
                popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                //创建并显示popWindow
                int popupAnimStyle = R.style.Index_Bubble_WindowAnimation;
                View popupLayout = LayoutInflater.from(activityRef.get()).inflate(R.layout.home_page_bubble_tips, null);
                TextView tv_tips = popupLayout.findViewById(R.id.tv_tips);
                tv_tips.setText(bubbleCon);
                popupWindow.setContentView(popupLayout);
                popupWindow.setAnimationStyle(popupAnimStyle);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(false);
                int[] location = calcPopupLocation(bubbleAnchor, popupLayout);
                // 显示气泡之前检查当前页面
                if (bubbleAnchor.getWindowToken() == null || isActivityGone()) {
                    logger.w("showFindBubble", "页面检查失败");
                }else {
                    try {
                        popupWindow.showAtLocation(bubbleAnchor, Gravity.NO_GRAVITY, location[0], location[1]);
                        logger.i("showFindBubble", "展示气泡");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dismissal is scheduled even when the display was skipped; it then finds
                // nothing to close except its own task.
                dismissTask = new BackgroundWork(){
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1659, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        dismissIfActivityAlive();
                    }
                };
                AsyncTaskRunner.postDelayed(dismissTask, 3000);
            }
        }, 330);
    }
    /**
     * Returns window coordinates for the popup's top-left corner. x is the anchor's horizontal
     * centre, and y is the anchor's top plus the popup's height. For example, an anchor at (100,
     * 200) that is 60 px wide, with an 80 px popup, gives (130, 280).
     */
    private int[] calcPopupLocation(View targetView, View popView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetView, popView}, this, changeQuickRedirect, false, 1653, new Class[]{View.class, View.class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int[] location = new int[2];
        int[] targetLocation = new int[2];
        // 获取targetView坐标
        targetView.getLocationInWindow(targetLocation);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the popup reports its natural,
        // unconstrained size.
        popView.measure(0, 0);
        location[0] = targetLocation[0] + targetView.getWidth() / 2;
        location[1] = targetLocation[1] + popView.getMeasuredHeight();
        return location;
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (dismissTask != null) {
                AsyncTaskRunner.cancel(dismissTask);
                dismissTask = null;
            }
        } catch (Exception e) {
        } finally {
            // The finally block clears popupWindow even if dismissing throws; exceptions inside
            // the try are swallowed.
            popupWindow = null;
        }
    }

    public void dismissIfActivityAlive(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isActivityGone()) {
            return;
        }
        dismiss();
    }
}
