/*
 * Shows a purchase countdown banner over a lesson player during a free viewing window, and sends
 * the viewer to a buy page. The constructor merges a locally recorded elapsed time into the config
 * and builds the banner. From duration minus elapsed it decides whether to show a timed
 * free-preview notice or the remaining-time text, then hooks a timer supplied by the callback.
 * Each tick updates lastTime: at 300 or fewer seconds the banner is kept visible, and at zero the
 * callback hears that the count ended. Clicking buy opens a landing page and arms a purchase check
 * for the next resume.
 */
package com.baidu.homework.livecommon.sellcountdown;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.ShitingShowPopUids;
import com.baidu.homework.common.net.model.v1.Stulessoncheck;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.observer.ObserverHub;
import com.example.lib_teach_base_plugin.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;

import java.util.HashMap;
import java.util.HashSet;

public class SellCountDownPlugin extends PluginPresenterV2 implements ObserverHub.Observer2 {
    /**
     * Each method starts with a PatchProxy guard; when it reports the call as supported, the
     * patched body has run and the original method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger2 logger = new Logger2("PTCountD", true);
    // Data
    private CountDownConfig config;
    private CountDownCallback callback;
    // Vars
    private boolean showing = false;
    /**
     * Set while the free-preview notice is on screen, cleared by its 10-second hide; isBlocking
     * reads it.
     */
    private boolean popupShowing = false;
    /**
     * Set when the host hides the banner so that later ticks do not make it visible again; onShown
     * clears it.
     */
    private boolean suppressed = false;
    /**
     * Armed by openBuyPage and consumed by the next onResume, so the purchase check runs once per
     * trip to the buy page.
     */
    private boolean awaitingPurchaseReturn = false;
    /**
     * Seconds remaining, as duration minus elapsed at start and then as reported by each timer
     * tick; 300 is the threshold for the countdown phase.
     */
    private int lastTime;
    /**
     * How far the local record ran ahead of the server's elapsed value, e.g. local 120 and server
     * 90 give 30.
     */
    private int extraTime;
    // Views
    private ViewGroup countdownView;
    private TextView countdownText;
    private TextView clickView;
    // Timer
    private Handler handler;
    private CountDownTimer timer;

    /**
     * createView must run before updateCountdown, because updateCountdown writes into
     * countdownText.
     */
    public SellCountDownPlugin(CountDownConfig config, CountDownCallback callback) {
        super(config.host);
        this.config = config;
        int readBackRecordedTime = CountDownTimer.readRecordedTime(config.courseId, config.lessonId);
        logger.e("constructor", "本地记录使用时长为："+readBackRecordedTime + ", 接口传过来的数据："+ config.toString());
        // Only a larger local value counts, so a server that reports more elapsed time is never
        // moved backwards.
        if (readBackRecordedTime > config.elapsed) {
            extraTime = (int) (readBackRecordedTime - config.elapsed);
        }
        config.elapsed = Math.max(readBackRecordedTime, config.elapsed);
        this.callback = callback;
        createView();
        updateCountdown();
        ObserverHub.getInstance().register(this);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 13732, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume(owner);
        // back from the purchase page while time is still left
        if (awaitingPurchaseReturn && lastTime > 0) {
            SwitchRequestHelper.send(activity, Stulessoncheck.Input.buildInput("" + config.lessonId, "" + config.courseId), new RequestSender.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13758, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResponse((Stulessoncheck) response);
                }

                public void handleResponse(Stulessoncheck ret) {
                    if (PatchProxy.proxy(new Object[]{ret}, this, changeQuickRedirect, false, 13757, new Class[]{Stulessoncheck.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only isHaveStuLesson == 1 counts as bought; a null or other result leaves
                    // the countdown running.
                    if (ret != null && ret.isHaveStuLesson == 1) { // payed
                        onLessonPayed();
                    }
                }
            }, null);
            // Cleared right after the request is sent, not when it answers, so another resume
            // before the response does not send a second check.
            awaitingPurchaseReturn = false;
        }
    }

    /**
     * 购买成功
     */
    private void onLessonPayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onLessonPayed();
        }
    }

    /**
     * 初始化view
     */
    private void createView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent; attachView adds it to the callback's parent view later, on
        // first display.
        countdownView = (ViewGroup) LayoutInflater.from(config.host).inflate(R.layout.live_teaching_pangting_countdown_layout, null);
        countdownText = countdownView.findViewById(R.id.tv_countdown);
        clickView = countdownView.findViewById(R.id.tv_click);
        clickView.setOnClickListener(v -> onClickBuy(v));
    }

    /**
     * 更新时间
     */
    private void updateCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: duration 600 and elapsed 400 give lastTime 200, which is already in the
        // countdown phase.
        lastTime = (int) (config.duration - config.elapsed);
        if (isCountingDown(config.duration, config.elapsed)) {
            // A fresh start (elapsed 0) with more than 300 seconds shows the free-preview notice;
            // otherwise, with 300 or fewer seconds left, it shows the remaining time. Example:
            // 600/0 shows the preview, 600/400 shows the remaining 200 seconds, and 600/100 shows
            // nothing until ticks reach 300.
            if (config.elapsed == 0 && config.duration > 300) {
                ShitingShowPopUids tmpShowPopUids = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_HASSHOW_SHITING_COUNTDOWN_POP, ShitingShowPopUids.class);
                //暂时显示10s
                showFreePreview();
                postShow();
            } else if (config.duration - config.elapsed <= 300) {
                countdownText.setText(String.format(LiveApp.getApplication().getString(R.string.shiting_coutdown_text), CountDownTimer.formatTime(lastTime)));
                postShow();
            }
            // The timer is hooked whenever the window is open, even when no banner is shown yet.
            startTimer();
        }
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a callback no timer exists, so lastTime keeps its initial value.
        if (callback != null) {
            timer = callback.initTimer();
            timer.setTickListener(new CountDownTimer.TickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTick(int lastSeconds) {
                    if (PatchProxy.proxy(new Object[]{new Integer(lastSeconds)}, this, changeQuickRedirect, false, 13759, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    logger.e("onTick", "lastTime: " + lastSeconds);
                    lastTime = lastSeconds;
                    // Entering the countdown phase drops any pending preview hide, so the
                    // 10-second runnable cannot hide the countdown banner; clearing the field lets
                    // showFreePreview build a fresh handler if it runs again.
                    if (lastTime <= 300) {
                        if(handler != null){
                            handler.removeCallbacksAndMessages(null);
                            handler = null;
                        }
                        showRemainingText();
                        // 隐藏视频的时候，在显示的剩余时间少于300s的话，不显示剩余时间，且不再显示
                        if (!suppressed) {
                            countdownView.setVisibility(View.VISIBLE);
                        }
                        // At zero the timer is cancelled before onCountEnd, so the end is reported
                        // from this listener only once.
                        if (lastTime == 0) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (callback != null) {
                                callback.onCountEnd();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * open openBuyPage
     */
    private void openBuyPage (String lastFrom) {
        if (PatchProxy.proxy(new Object[]{lastFrom}, this, changeQuickRedirect, false, 13737, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = config.url;
        // An empty url is passed through unchanged; otherwise lastfrom is appended with "&" when a
        // query already exists and with "?" when none does.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&lastfrom=" + lastFrom;
            } else {
                url += "?lastfrom=" + lastFrom;
            }
        }
        LandPageRouter.open(config.host, url);
        // Set after opening, so the onResume that follows the return from the landing page runs
        // the purchase check.
        awaitingPurchaseReturn = true;
    }

    private void postShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Defers showView through config.host.post, so the banner is attached after the current
        // call returns rather than during construction.
        config.host.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13760, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showView();
            }
        });
    }

    /**
     * 显示视图
     */
    private void showView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        attachView();
        countdownView.setVisibility(View.VISIBLE);
        showing = true;
    }

    private void showRemainingText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Attaches and sets text only; the caller decides visibility, as onTick does with its
        // suppressed check.
        attachView();
        countdownText.setText(String.format(LiveApp.getApplication().getString(R.string.shiting_coutdown_text), CountDownTimer.formatTime(lastTime)));
    }

    private void showFreePreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Integer division in minutes, e.g. duration 600 shows 10 and duration 330 shows 5.
        long fsTime = config.duration / 60;
        //，开始时有时长则提示：“你可以免费试看3分钟，购买观看完整课程”
        countdownText.setText("你可以免费试看" + fsTime + "分钟，购买观看完整课程");
        saveShowRecord();
        popupShowing = true;
        // FOR 10s display
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13761, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                //隐藏view
                hideView();
                popupShowing = false;
            }
        }, 10 * 1000);
    }

    /**
     * Records in preferences that this user saw the notice for this lesson, as a map from uid to a
     * set of lesson ids. It is a read-modify-write that creates any missing object, map or set,
     * and repeat calls for the same lesson leave the set unchanged.
     */
    private void saveShowRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShitingShowPopUids tmpShowPopUids = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_HASSHOW_SHITING_COUNTDOWN_POP, ShitingShowPopUids.class);
        if (tmpShowPopUids == null) {
            tmpShowPopUids = new ShitingShowPopUids();
        }
        if (tmpShowPopUids.uids == null) {
            tmpShowPopUids.uids = new HashMap<>();
        }
        HashSet<Long> lessonIdSet = tmpShowPopUids.uids.get(LiveApp.getUserHelper().getUid());
        if (lessonIdSet == null) {
            lessonIdSet = new HashSet<>();
        }
        lessonIdSet.add(config.lessonId);
        tmpShowPopUids.uids.put(LiveApp.getUserHelper().getUid(), lessonIdSet);
        LivePreferenceUtils.setObject(LiveCommonPreference.KEY_HASSHOW_SHITING_COUNTDOWN_POP, tmpShowPopUids);
    }

    /**
     * 隐藏视图
     */
    private void hideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countdownView != null) {
            countdownView.setVisibility(View.GONE);
        }
        showing = false;
    }

    /**
     * Idempotent: a banner that already has a parent is left in place, so showView and
     * showRemainingText can call this on every tick. It calls callback.getParentView without a
     * null check, so attaching needs a callback.
     */
    private void attachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countdownView.getParent() != null) {
            return;
        }
        ViewGroup parentView = callback.getParentView();
        // 添加到播放器上,直接用margins属性定位
        if (parentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parentView.addView(countdownView, lp);
        } else if (parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            parentView.addView(countdownView, lp);
        } else {
            parentView.addView(countdownView);
        }
        updateMargins();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 13745, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(owner);
        // cleanup
        if (lastTime >= 0 && timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.release();
        }
    }

    /**
     * on click
     */
    private void onClickBuy(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13746, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //点击事件
        String lastFrom;
        // The phase picks both the tag and the event. Example: main app, course 5, lesson 7 and
        // 200 seconds left give "zyb_kzyx_ptzb4_5_7" with COUNTDOWN_BUY_CLICK; more than 300
        // seconds gives the ptzb3 tag with PREVIEW_BUY_CLICK. The prefix is "yk_" in the secondary
        // app.
        if (lastTime <= 300) {
            lastFrom = new StringBuilder().append(LiveApp.isSecondaryApp() ? "yk_" : "zyb_").append("kzyx_ptzb4_")
                .append(config.courseId).append("_")
                .append(config.lessonId).toString();
            EventReporter.report(EventType.COUNTDOWN_BUY_CLICK,
                    new String[]{"courseID", "" + config.courseId,
                            "lessonID", "" + config.lessonId,
                            "liveRoomId", "" + config.liveRoomId,
                            "roomMode", "" + RoomData.getCurrentRoomMode(config.courseId, config.lessonId),
                            "lastfrom", lastFrom});
        } else {
            lastFrom = new StringBuilder().append(LiveApp.isSecondaryApp() ? "yk_" : "zyb_").append("kzyx_ptzb3_")
                .append(config.courseId).append("_")
                .append(config.lessonId).toString();
            EventReporter.report(EventType.PREVIEW_BUY_CLICK,
                    new String[]{"courseID", "" + config.courseId,
                            "lessonID", "" + config.lessonId,
                            "liveRoomId", "" + config.liveRoomId,
                            "roomMode", "" + RoomData.getCurrentRoomMode(config.courseId, config.lessonId),
                            "lastfrom", lastFrom});
        }
        // The event is reported even without a callback, but the buy page opens only when one
        // exists.
        if (callback != null) {
            openBuyPage(lastFrom);
        }
    }

    public void onScreenChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only mode 0 recomputes margins, because only mode 0 uses margins that depend on the
        // control bar.
        if (config.mode == 0) {
            updateMargins();
        }
    }

    public void onVideoSizeChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (config.mode == 0) {
            updateMargins();
        }
    }

    private void updateMargins() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing to position until attachView has added the banner.
        if (countdownView == null || countdownView.getParent() == null) {
            return;
        }
        boolean isControlbarShowing = callback.isControlbarShowing();
        if (countdownView.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) countdownView.getLayoutParams();
            // Mode 0 lifts the banner to 73dp above the bottom while the control bar shows and
            // 27dp otherwise, with 20dp from the left; other modes use a fixed 8dp inset. Both
            // parent types get the same values.
            if (config.mode == 0) {
                if (isControlbarShowing) {
                    lp.bottomMargin = ScreenUtil.dp2px(73.0F);
                } else {
                    lp.bottomMargin = ScreenUtil.dp2px(27.0F);
                }
                lp.leftMargin = ScreenUtil.dp2px(20.0F);
            } else {
                lp.bottomMargin = ScreenUtil.dp2px(8.0F);
                lp.leftMargin = ScreenUtil.dp2px(8.0F);
            }
            countdownView.setLayoutParams(lp);
        } else if (countdownView.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) countdownView.getLayoutParams();
            if (config.mode == 0) {
                if (isControlbarShowing) {
                    lp.bottomMargin = ScreenUtil.dp2px(73.0F);
                } else {
                    lp.bottomMargin = ScreenUtil.dp2px(27.0F);
                }
                lp.leftMargin = ScreenUtil.dp2px(20.0F);
            } else {
                lp.bottomMargin = ScreenUtil.dp2px(8.0F);
                lp.leftMargin = ScreenUtil.dp2px(8.0F);
            }
            countdownView.setLayoutParams(lp);
        }
    }

    @Override
    public void onShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the countdown phase is restored; a hidden free-preview notice is not brought back.
        if (lastTime <= 300) {
            showView();
        }
        suppressed = false;
    }

    @Override
    public void onHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Suppression is set only when the banner was actually showing.
        if (showing) {
            hideView();
            suppressed = true;
        }
    }

    @Override
    public boolean isBlocking() {
        // True while the preview notice shows or once 300 or fewer seconds remain, including zero.
        return popupShowing || lastTime <= 300;
    }

    public void resetCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Forces the displayed time to zero and cancels the pending preview hide. It resets the
        // timer but does not call onCountEnd itself.
        lastTime = 0;
        showRemainingText();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.reset();
        }
    }

    /**
     * Requires a positive duration with time still left: 600/599 is true, 600/600 and 0/0 are
     * false.
     */
    public static final boolean isCountingDown(long duration, long elapsedTime) {
        return duration > 0 && duration > elapsedTime;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
