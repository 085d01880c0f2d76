/*
 * Drives a red-bag overlay through a small state machine: showCloseReminder adds a lazily inflated
 * layout to the container in CLOSE_RUN. A click on the closed bag moves it to LOADING_RUN and
 * notifies the callback. The caller then answers with showOpenResult (OPEN_RUN, a timed reveal
 * that ends in auto-dismiss) or closeLoading (back to CLOSE_RUN). Each state change goes through
 * updateVisibility and then playAnimation, and dismiss detaches the view and resets to NOT_RUN.
 * After release sets destroyed, the show, load, open and dismiss methods do nothing.
 */
package com.syronix.airclass.live.plugin.redbag.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.AnimatedDrawable;
import com.baidu.homework.livecommon.helper.TaskHelper;
import com.baidu.homework.livecommon.util.SoundPlayer;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.common.animation.AnimationFactory;
import com.syronix.airclass.live.common.animation.AnimationSequence;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.plugin.redbag.view.RedBagPresenter;

import java.util.ArrayList;
import java.util.Locale;

public class RedBagAnimation implements RedBagAnimator {

    /**
     * NOT_RUN means the view is detached; the other values match which panel is visible and which
     * animation runs.
     */
    public enum RunState {
        NOT_RUN,
        CLOSE_RUN,
        LOADING_RUN,
        OPEN_RUN
    }

    /**
     * The parent the overlay is attached to; it is nulled by release.
     */
    private ViewGroup container;
    private RedBagPresenter redBagData;
    private View rootView;
    private Context context;
    /**
     * Called with null when the closed bag is tapped, so the owner can start its request.
     */
    private ResultCallback callback;
    private RunState state = RunState.NOT_RUN;
    /**
     * Set only by release; once true, the public show, load, open and dismiss methods return
     * early.
     */
    private boolean destroyed = false;

    private View closeView;
    private View openView;
    private TextView closeReminder;
    private ImageView closeBg;
    private ImageView loadingBg;
    private TextView openResult;
    private TextView creditText;
    private TextView countDownText;
    private ImageView openCoverBase;
    private ImageView openCover;

    private AnimatedDrawable closeDrawable;
    private AnimatedDrawable coverBaseDrawable;
    private AnimatedDrawable coverDrawable;
    private ObjectAnimator countDownAnimator;
    private ArrayList<AnimationSequence.AnimationStep> animSteps;
    private AnimationSequence animPlayer;

    /**
     * Copied from the presenter in the constructor and sent with the close-click statistics event.
     */
    private long lessonId;
    /**
     * Index and id set through setIds and attached to every ExamStatistics call.
     */
    public int redBagIndex;
    public long redBagId;

    public RedBagAnimation(Context context, ViewGroup container, RedBagPresenter redBagData) {
        this.context = context;
        this.container = container;
        // The presenter must be non-null here, since its lesson id is read immediately.
        this.lessonId = redBagData.mLessonId;
        this.redBagData = redBagData;
    }

    @Override
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showCloseReminder(final String reminder) {
        // A show after release cannot re-inflate, so it is logged as an error instead.
        if(destroyed) {
            ExamStatistics.logShowError(redBagData, redBagIndex, redBagId, "展示红包出错（isDestroy=true）", true);
            return;
        }

        if(rootView == null) {
            inflateView();
        }

        // Detaches any view that is already showing; re-adding a view that still has a parent
        // would make addView throw.
        if(state != RunState.NOT_RUN) {
            dismiss();
        }

        // The close icon stays hidden until the user taps the bag, so the first screen cannot be
        // dismissed by hand.
        rootView.findViewById(R.id.iv_close_icon).setVisibility(View.GONE);
        closeReminder.setText(reminder);
        container.addView(rootView);
        state = RunState.CLOSE_RUN;
        updateVisibility();
        playAnimation();
        ExamStatistics.logShow(redBagData, redBagIndex, redBagId);
    }

    @Override
    public void closeLoading(){
        if(destroyed) return;
        // Only a pending load can go back to the closed bag, for example when the caller's request
        // does not yield a result; in any other state the call does nothing.
        if(state == RunState.LOADING_RUN) {
            clearLoadingAnim();
            state = RunState.CLOSE_RUN;
            updateVisibility();
            playAnimation();
        }
    }

    @Override
    public void showOpenResult(final String result, final String credit) {
        if(destroyed) return;
        // A result is accepted only after a tap has started loading; otherwise it is dropped.
        if(state != RunState.LOADING_RUN) {
            return;
        }
        clearLoadingAnim();
        // Starting at alpha 0 lets countDownAnimator fade the countdown text from 0 to 1.
        countDownText.setAlpha(0f);
        openResult.setText(result);
        creditText.setText(credit);
        // The countdown starts at 3; the sequence steps later change it to 2 and then 1.
        countDownText.setText(String.format(Locale.CHINA, "%d秒后自动关闭", 3));
        openCover.setImageDrawable(coverDrawable);
        openCoverBase.setImageDrawable(coverBaseDrawable);
        state = RunState.OPEN_RUN;
        updateVisibility();
        playAnimation();
    }

    /**
     * inflate 布局
     */
    private void inflateView() {
        // Inflated with no parent, so the view stays detached until showCloseReminder adds it to
        // the container.
        rootView = LayoutInflater.from(context).inflate(R.layout.live_lesson_red_bag_anim_layout, null);
        bindViews();
        initAnimations();
    }

    /**
     * 绑定各种控件
     */
    private void bindViews() {
        closeView = rootView.findViewById(R.id.fl_red_bag_close);
        openView = rootView.findViewById(R.id.fl_red_bag_open);
        closeReminder = (TextView) rootView.findViewById(R.id.tv_red_bag_close_reminder);
        closeBg = (ImageView) rootView.findViewById(R.id.iv_red_bag_close_bg);
        loadingBg = (ImageView) rootView.findViewById(R.id.iv_red_bag_loading_bg);
        openResult = (TextView) rootView.findViewById(R.id.tv_red_bag_open_result);
        creditText = (TextView) rootView.findViewById(R.id.tv_red_bag_open_credit);
        countDownText = (TextView) rootView.findViewById(R.id.tv_red_bag_open_count_down);
        openCoverBase = (ImageView) rootView.findViewById(R.id.iv_red_bag_open_cover_base);
        openCover = (ImageView) rootView.findViewById(R.id.iv_red_bag_open_cover);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskHelper.execute(new ResultCallback() {
                    @Override
                    public void callback(Object o) {
                        // Ignores repeat taps while a load is already pending.
                        if(state == RunState.LOADING_RUN) return;
                        ExamStatistics.logOpenClick(redBagData, redBagIndex, redBagId);
                        stopCloseAnim();
                        startLoading();
                        LiveLogger.log("KZ_N51_33_2");
                        if (callback != null) {
                            // The close icon appears only when a callback is set, so the tap can
                            // reach the owner.
                            rootView.findViewById(R.id.iv_close_icon).setVisibility(View.VISIBLE);
                            callback.callback(null);
                        }
                    }
                });
            }
        });

        rootView.findViewById(R.id.iv_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamStatistics.logClose(redBagData, redBagIndex, redBagId, 1, "RedBagAnimation-user");
                StatisticsLogger.logEvent("LIVE_RED_ENVELOPE_CLOSE_CLICKED", new String[]{"lessonid", lessonId + ""});
                dismiss();
            }
        });
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Created once per inflation and reused for every later show.
        closeDrawable = AnimatedDrawable.create(context, R.drawable.live_lesson_red_bag_close_anim);
        coverBaseDrawable = AnimatedDrawable.create(context, R.drawable.live_lesson_red_bag_cover_base_anim);
        coverDrawable = AnimatedDrawable.create(context, R.drawable.live_lesson_red_bag_cover_anim);
        countDownAnimator = ObjectAnimator.ofFloat(countDownText, "alpha", 0f, 1f);
        countDownAnimator.setDuration(332);
        animSteps = new ArrayList<>();
        // Delays in milliseconds: the cover frames start at 0, and the base frames and countdown
        // fade start at 664. The coin sound is at 249, the text changes to 2 at 1996 and to 1 at
        // 2996, and dismiss runs at 4096.
        animSteps.add(new AnimationSequence.FrameStep(openCover, coverDrawable, 0));
        animSteps.add(new AnimationSequence.FrameStep(openCoverBase, coverBaseDrawable, 664));
        animSteps.add(new AnimationSequence.AnimatorStep(countDownAnimator, 664));
        animSteps.add(new AnimationSequence.DelayedAction(new Runnable() {
            @Override
            public void run() {
                SoundPlayer.getInstance().play(com.baidu.homework_livecommon.R.raw.coin_sound);
            }
        }, 249));
        animSteps.add(new AnimationSequence.DelayedAction(new Runnable() {
            @Override
            public void run() {
                countDownText.setText(String.format(Locale.CHINA, "%d秒后自动关闭", 2));
            }
        }, 996 + 1000));
        animSteps.add(new AnimationSequence.DelayedAction(new Runnable() {
            @Override
            public void run() {
                countDownText.setText(String.format(Locale.CHINA, "%d秒后自动关闭", 1));
            }
        }, 1996 + 1000));
        animSteps.add(new AnimationSequence.DelayedAction(new Runnable() {
            @Override
            public void run() {
                ExamStatistics.logClose(redBagData, redBagIndex, redBagId, 2, "RedBagAnimation-auto");
                // Reaches dismiss itself, so an opened bag detaches itself unless dismiss or
                // release runs earlier.
                dismiss();
            }
        }, 4096));
        animPlayer = new AnimationSequence();
    }

    private void startLoading() {
        // Setting the state first makes updateVisibility show the loading layer and playAnimation
        // start its 1200 ms animation.
        state = RunState.LOADING_RUN;
        updateVisibility();
        playAnimation();
    }

    private void updateVisibility() {
        // NOT_RUN shares the closed layout, so the panels are already set when the view is
        // re-added.
        switch (state) {
            case NOT_RUN:
            case CLOSE_RUN:
                closeView.setVisibility(View.VISIBLE);
                loadingBg.setVisibility(View.GONE);
                openView.setVisibility(View.GONE);
                break;
            case LOADING_RUN:
                closeView.setVisibility(View.VISIBLE);
                loadingBg.setVisibility(View.VISIBLE);
                openView.setVisibility(View.GONE);
                break;
            case OPEN_RUN:
                closeView.setVisibility(View.GONE);
                loadingBg.setVisibility(View.GONE);
                openView.setVisibility(View.VISIBLE);
        }
    }

    private void playAnimation() {
        // NOT_RUN starts nothing.
        switch (state) {
            case CLOSE_RUN:
                closeBg.setImageDrawable(closeDrawable);
                closeDrawable.start();
                break;
            case LOADING_RUN:
                loadingBg.startAnimation(AnimationFactory.createLoadingAnimation(1200));
                break;
            case OPEN_RUN:
                animPlayer.play(animSteps);
                break;
        }
    }

    private void stopCloseAnim() {
        // Null check covers a dismiss before the first inflation.
        if(closeDrawable != null && closeDrawable.isRunning()) {
            closeDrawable.stop();
        }
    }

    private void clearLoadingAnim() {
        if(loadingBg != null) {
            loadingBg.clearAnimation();
        }
    }

    @Override
    public void dismiss() {
        if(destroyed) return;
        stopCloseAnim();
        clearLoadingAnim();

        // Cancelling the sequence also stops the pending auto-dismiss and the countdown text
        // updates.
        if(animPlayer != null) {
            animPlayer.cancel();
        }

        if(container != null && rootView != null) {
            container.removeView(rootView);
        }
        state = RunState.NOT_RUN;
    }

    @Override
    public void release() {
        // Dismiss runs only if a view was inflated, and it runs before destroyed is set, since
        // dismiss returns early once destroyed is true.
        if(rootView != null) {
            dismiss();
        }
        context = null;
        container = null;
        callback = null;
        rootView = null;
        closeBg = null;
        closeDrawable = null;
        coverBaseDrawable = null;
        coverDrawable = null;
        countDownAnimator = null;
        if(animSteps != null) {
            animSteps.clear();
            animSteps = null;
        }
        animPlayer = null;

        destroyed = true;
    }

    @Override
    public void setIds(int index, long rid) {
        redBagIndex = index;
        redBagId = rid;
    }
}
