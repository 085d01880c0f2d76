/*
 * Shows a yes/no vote card over the activity's content view and reports the student's choice.
 * createView inflates the card once and wires the close, yes and no listeners; show fills in the
 * artwork, sizes the two rate bars and attaches the card to the content root. A yes or no tap
 * locks further taps through partakeSent and shows a progress bar. In live lessons it also submits
 * the answer through the host; in playback it goes straight to showResult. showResult sets
 * resultShown, which is what lets updateRates move the bars. dismiss stops the frame animations,
 * clears both flags and detaches the card.
 */
package com.syronix.airclass.live.plugin.whethercard.yesnocard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.FrameAnimDrawable;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.errorlog.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.report.ExamStatistics;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.syronix.airclass.live.plugin.whethercard.YesNoCardBase;
import com.syronix.airclass.live.plugin.whethercard.YesNoCardHost;
import com.syronix.airclass.live.plugin.whethercard.widget.WhetherAnimRateView;

/**
 * Reads lessonId, interactId, reportType, reportTime, host, activity, rootLayout and cardView from
 * YesNoCardBase, and writes the last four.
 */
public class YesNoCard extends YesNoCardBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView noAnimImg;
    private ImageView yesAnimImg;
    private ImageView closeImg, yesBgImg, noBgImg;
    private TextView yesText;
    private TextView noText;
    private View yesView;
    private View noView;
    private ImageView noCardBg;
    private ImageView yesCardBg;
    private ProgressBar progress;
    private WhetherAnimRateView yesRateView;
    private WhetherAnimRateView noRateView;
    private FrameAnimDrawable yesAnimDrawable;
    private FrameAnimDrawable noAnimDrawable;

    /**
     * True once showResult has run for the current round; it blocks further answer taps and is the
     * only gate for applying rate updates.
     */
    private boolean resultShown = false;
    /**
     * True from an answer tap until showResult, onReset or dismiss; it keeps a second tap from
     * submitting a second answer.
     */
    private boolean partakeSent = false;

    /**
     * Computed once per instance, so the pad and phone bar sizes in show come out the same in
     * portrait and landscape.
     */
    private int minScreenSize = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());

    public YesNoCard(LiveBaseActivity activity, YesNoCardHost basePlugin) {
        super(activity, basePlugin);
    }

    @Override
    public void createView() {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body; every method here opens with the same check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates only while cardView is null. dismiss nulls cardView and rootLayout, so
        // createView must run again before the next show, which adds cardView to rootLayout.
        if (cardView == null) {
            rootLayout = (ViewGroup) activity.findViewById(android.R.id.content);
            cardView = LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_whether_card_layout, null);

            yesView = cardView.findViewById(R.id.yes_no_yes);
            noView = cardView.findViewById(R.id.yes_no_no);

            noRateView = noView.findViewById(R.id.yes_no_rate_view);
            yesRateView = yesView.findViewById(R.id.yes_no_rate_view);
            closeImg = cardView.findViewById(R.id.yes_no_close_img);
            progress = cardView.findViewById(R.id.yes_no_progress);
            noBgImg = noView.findViewById(R.id.yes_no_dali_bg_img);
            yesBgImg = yesView.findViewById(R.id.yes_no_dali_bg_img);
            yesText = yesView.findViewById(R.id.yes_no_dali_choose_content);
            noText = noView.findViewById(R.id.yes_no_dali_choose_content);

            yesAnimImg = yesView.findViewById(R.id.yes_no_dali_anim_img);
            noAnimImg = noView.findViewById(R.id.yes_no_dali_anim_img);
            yesCardBg = yesView.findViewById(R.id.live_lesson_yes_no_card_bg);
            noCardBg = noView.findViewById(R.id.live_lesson_yes_no_card_bg);

            // Taps go to the yes and no background images, not the text or rate views.
            closeImg.setOnClickListener(new CloseClickListener());
            yesBgImg.setOnClickListener(new YesClickListener());
            noBgImg.setOnClickListener(new NoClickListener());
        }
    }

    public class CloseClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CloseClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20317, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            LiveLogger.log("YK_N157_46_2");
            StatisticsLogger.onEvent("LIVE_CONFIRM_CLOSE_CLICKED", new String[]{"lessonid", "" + lessonId});
            dismiss();
        }
    }

    public class YesClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private YesClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20319, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            LiveLogger.log("KZ_N51_32_2");
            // Accepts a tap only with a host present, before the result is shown and before any
            // answer this round, so each round sends at most one answer.
            if (host != null && !resultShown && !partakeSent) {
                // station is 0 for yes here and 1 for no in NoClickListener.
                StatisticsLogger.onEvent("LIVE_CONFIRM_PARTAKE_CLICKED", new String[]{"station", "0", "lessonid", "" + lessonId});
                partakeSent = true;
                // Shows the close button and only the yes card background, marking which side was
                // picked.
                closeImg.setVisibility(View.VISIBLE);
                noCardBg.setVisibility(View.GONE);
                yesCardBg.setVisibility(View.VISIBLE);
                //回放皮肤不需要处理
                if (host.getLessonInfo().mType != LessonType.PLAY_BACK) {
                    host.submitAnswer(interactId, lessonId, "yes");
                }
                // Puts a fixed frame in place of the running frame animations while the answer is
                // pending.
                resetAnimFrames();
                progress.setVisibility(View.VISIBLE);

                //如果是回放直接调用展示结果
                if (host.getLessonInfo().mType == LessonType.PLAY_BACK) {
                    showResult();
                }
                // Runs after the state changes above, so the base class sees partakeSent already
                // set.
                onYesSelected(view);
            }
        }
    }

    public class NoClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private NoClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20318, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            LiveLogger.log("KZ_N51_32_2");
            if (host != null && !resultShown && !partakeSent) {
                StatisticsLogger.onEvent("LIVE_CONFIRM_PARTAKE_CLICKED", new String[]{"station", "1", "lessonid", "" + lessonId});
                partakeSent = true;
                closeImg.setVisibility(View.VISIBLE);
                noCardBg.setVisibility(View.VISIBLE);
                yesCardBg.setVisibility(View.GONE);
                //回放皮肤不需要处理
                if (host.getLessonInfo().mType != LessonType.PLAY_BACK) {
                    host.submitAnswer(interactId, lessonId, "no");
                }
                resetAnimFrames();
                progress.setVisibility(View.VISIBLE);

                //如果是回放直接调用展示结果
                if (host.getLessonInfo().mType == LessonType.PLAY_BACK) {
                    showResult();
                }
                onNoSelected(view);
            }
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a usable activity, the card is not shown and the failure is reported with the
        // host's lesson info, or null when there is no host.
        if (activity == null) {
            ExamStatistics.reportError(host != null ? host.getLessonInfo() : null, reportType, reportTime, "展示是否卡出错 activity==null");
            return;
        }
        if (activity.isFinishing()) {
            ExamStatistics.reportError(host != null ? host.getLessonInfo() : null, reportType, reportTime, "展示是否卡出错 activity isFinishing");
            return;
        }

        // Resets resultShown after the base show, so a new round accepts taps again.
        super.show();
        resultShown = false;
        playAnimations();
        noBgImg.setBackgroundResource(R.drawable.icon_teaching_plugin_whether_card_dali_bg_no);
        yesBgImg.setBackgroundResource(R.drawable.icon_teaching_plugin_whether_card_dali_bg_yes);
        noAnimImg.setBackgroundResource(R.drawable.icon_teaching_plugin_whether_card_dali_no_anim_1);
        yesAnimImg.setBackgroundResource(R.drawable.icon_teaching_plugin_whether_card_dali_yes_anim_1);

        yesRateView.setBarGraphColor(0x4CC760);
        noRateView.setBarGraphColor(0xF5A623);

        // Pad sizes scale from the smaller screen side; for example, with minScreenSize 768 the
        // padding and bar width are 768*25/384 = 50, the minimum length is 75 and the maximum is
        // 260.
        if (host.isPad()) {
            noRateView.setBottomPadding(minScreenSize * 25 / 384);
            yesRateView.setBottomPadding(minScreenSize * 25 / 384);
            yesRateView.setmBarGraphWidth(minScreenSize * 25 / 384);
            noRateView.setmBarGraphWidth(minScreenSize * 25 / 384);
            yesRateView.setmBarGraphMinLength(minScreenSize * 25 / 256);
            noRateView.setmBarGraphMinLength(minScreenSize * 25 / 256);
            yesRateView.setmBarGraphMaxLength(minScreenSize * 65 / 192);
            noRateView.setmBarGraphMaxLength(minScreenSize * 65 / 192);
        } else {
            // Multiplying before dividing keeps integer precision. With minScreenSize 1080 the
            // padding is 144, the width 120 and the minimum length 220. The maximum is
            // 1080*119/180 - 220 = 714 - 220 = 494, so minimum plus maximum spans 119/180 of the
            // side.
            noRateView.setBottomPadding(minScreenSize * 2 / 15);
            yesRateView.setBottomPadding(minScreenSize * 2 / 15);
            yesRateView.setmBarGraphWidth(minScreenSize / 9);
            noRateView.setmBarGraphWidth(minScreenSize / 9);
            yesRateView.setmBarGraphMinLength(minScreenSize * 11 / 54);
            noRateView.setmBarGraphMinLength(minScreenSize * 11 / 54);
            yesRateView.setmBarGraphMaxLength(minScreenSize * 119 / 180 - minScreenSize * 11 / 54);
            noRateView.setmBarGraphMaxLength(minScreenSize * 119 / 180 - minScreenSize * 11 / 54);
        }
        yesRateView.setRadius(60);
        noRateView.setRadius(60);

        yesText.setText("是");
        noText.setText("否");

        // The close button stays hidden until an answer is tapped, the result shows or onReset
        // runs.
        closeImg.setVisibility(View.GONE);
        // Adds the card on top of the activity content. This needs the rootLayout that createView
        // set.
        rootLayout.addView(cardView);
    }

    private void playAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Creates fresh frame drawables each time, replacing any that resetAnimFrames swapped out.
        // The stored references are what dismiss stops.
        if (yesAnimImg != null) {
            yesAnimDrawable = FrameAnimDrawable.create(activity, R.drawable.teaching_plugin_whether_card_dali_yes_anim);
            yesAnimImg.setImageDrawable(yesAnimDrawable);
            yesAnimDrawable.start();
        }
        if (noAnimImg != null) {
            noAnimDrawable = FrameAnimDrawable.create(activity, R.drawable.teaching_plugin_whether_card_dali_no_anim);
            noAnimImg.setImageDrawable(noAnimDrawable);
            noAnimDrawable.start();
        }
    }

    private void resetAnimFrames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the no animation's frame 5 but the yes animation's frame 1 as the resting images.
        if (noAnimImg != null) {
            noAnimImg.setImageResource(R.drawable.icon_teaching_plugin_whether_card_dali_no_anim_5);
        }
        if (yesAnimImg != null) {
            yesAnimImg.setImageResource(R.drawable.icon_teaching_plugin_whether_card_dali_yes_anim_1);
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception during teardown is logged and reported instead of propagating to the
        // caller.
        try {
            if (yesAnimDrawable != null) {
                yesAnimDrawable.stop();
                yesAnimDrawable = null;
            }
            if (noAnimDrawable != null) {
                noAnimDrawable.stop();
                noAnimDrawable = null;
            }

            // Clears both flags so the next round starts unlocked even if the card was closed
            // mid-answer.
            partakeSent = false;
            resultShown = false;
            // Detaches the card and drops both references; the guard makes a second dismiss, for
            // example from destroy, do nothing here.
            if (rootLayout != null && cardView != null) {
                rootLayout.removeView(cardView);
                cardView = null;
                rootLayout = null;
            }
            // Clears the report context that show and updateRates pass to ExamStatistics.
            reportType = 0;
            reportTime = 0L;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.report(e.getMessage(), e);
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tears down exactly as dismiss does.
        dismiss();
    }

    @Override
    public void showResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the progress bar and clears partakeSent before the activity check, so they reset
        // even when the rest is skipped.
        progress.setVisibility(View.GONE);
        partakeSent = false;
        if (activity == null) {
            return;
        }
        // resultShown is set only after the base result display, and only when an activity exists.
        super.showResult();
        resultShown = true;
        closeImg.setVisibility(View.VISIBLE);
        resetAnimFrames();
    }

    @Override
    public void updateRates(int yesPersent, int noPersent) {
        if (PatchProxy.proxy(new Object[]{new Integer(yesPersent), new Integer(noPersent)}, this, changeQuickRedirect, false, 20314, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The event is reported for every update, including ones ignored below.
        ExamStatistics.reportEvent(host != null ? host.getLessonInfo() : null, reportType, reportTime, "长连接过来更新是否卡内容");
        // Updates that arrive before the result is shown are dropped, not queued. Each view gets
        // its own percentage, for example 70 and 30.
        if (resultShown) {
            yesRateView.setCurrentPercentValue(yesPersent);
            noRateView.setCurrentPercentValue(noPersent);
        }
    }

    @Override
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlocks answering and restarts the animations but leaves resultShown unchanged, so taps
        // stay blocked if the result was already shown.
        partakeSent = false;
        closeImg.setVisibility(View.VISIBLE);
        playAnimations();
        progress.setVisibility(View.GONE);
    }
}
