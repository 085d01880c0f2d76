/*
 * Drives the red-bag animation overlay through a small state machine. showCloseReminder inflates
 * the view once, attaches it to the container and plays the closed-bag animation. A tap on the
 * closed bag switches to loading and fires the click callback. showOpenResult then plays the
 * opening animation with a three-second countdown that ends in an automatic dismiss, while
 * closeLoading falls back to the closed bag. Each transition sets state first and then calls
 * updateVisibility and playAnimations, which both read it; dismiss detaches the view and bumps a
 * token that cancels pending countdown steps.
 */
package com.syronix.airclass.live.plugin.redbag.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsUtil;
import com.baidu.homework.livecommon.helper.CheckHelper;
import com.baidu.homework.livecommon.util.SoundPlayer;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.report.RedBagReporter;
import com.syronix.airclass.live.log.LiveStatLog;
import com.syronix.airclass.live.plugin.redbag.view.RedBagPresenter;

public class RedBagAnimationController implements RedBagAnimator {

    private Context context;
    private ViewGroup container;
    /**
     * Set by setCallback; invoked with null when the user taps the closed bag, but only if it is
     * non-null at that moment.
     */
    private ResultCallback clickCallback;

    private LottieAnimationView closeAnim;
    private LottieAnimationView loadingAnim;
    private LottieAnimationView openTopAnim;
    private LottieAnimationView openBottomAnim;

    private TextView openResultText;
    private TextView creditText;
    private TextView closeReminderText;
    private TextView closeCountdownText;

    private View closeLayout;
    private View openLayout;
    /**
     * Inflated on first show and then reused; showCloseReminder adds it to container and dismiss
     * removes it again.
     */
    private View animRootView;

    /**
     * Set together with redBagId through setIds and passed to every RedBagReporter call, so setIds
     * should precede a show for reports to carry the right ids.
     */
    public int redBagType;
    public long redBagId;
    private long lessonId;
    private RedBagPresenter redBagInfo;

    /**
     * NOT_RUN means the overlay is detached, CLOSE_RUN shows the closed bag, LOADING_RUN the
     * closed bag with the loading animation also visible, and OPEN_RUN the opened bag with the
     * result.
     */
    public enum PlayState {
        NOT_RUN, CLOSE_RUN, LOADING_RUN, OPEN_RUN
    }

    private PlayState state = PlayState.NOT_RUN;
    /**
     * Set only by release; afterwards showCloseReminder, closeLoading, showOpenResult and dismiss
     * return early.
     */
    private boolean destroyed = false;
    /**
     * Generation counter for the delayed OPEN_RUN callbacks. Each captures the value when
     * scheduled and dismiss increments it. Example: a result is shown with token 0 and the user
     * closes at 1s, making it 1; the 2s, 1s and auto-dismiss steps then see a mismatch and return.
     */
    private int openRunToken = 0;

    public RedBagAnimationController(Context context, ViewGroup container, RedBagPresenter presenter) {
        this.context = context;
        this.container = container;
        // Copied once here and used only for the close-click statistics event.
        this.lessonId = presenter.mLessonId;
        redBagInfo = presenter;
    }

    @Override
    public void setCallback(ResultCallback callback) {
        this.clickCallback = callback;
    }

    @Override
    public void showCloseReminder(final String reminder) {
        // After release the view and container are gone, so the show is reported as an error
        // instead of proceeding.
        if (destroyed) {
            RedBagReporter.reportShowError(redBagInfo, redBagType, redBagId, "展示红包出错（isDestroy=true）", true);
            return;
        }
        if (animRootView == null) {
            inflateView();
        }
        // A show while another is running resets it through dismiss, which detaches animRootView
        // so addView below does not attach it twice, and also invalidates pending countdown steps.
        if (state != PlayState.NOT_RUN) {
            dismiss();
        }
        // The close icon stays hidden until the user has tapped the bag, and the countdown label
        // stays hidden until an open result arrives.
        animRootView.findViewById(R.id.iv_close_icon).setVisibility(View.GONE);
        closeCountdownText.setVisibility(View.GONE);
        closeReminderText.setText(reminder);
        container.addView(animRootView);
        this.state = PlayState.CLOSE_RUN;
        updateVisibility();
        playAnimations();
        RedBagReporter.reportShow(redBagInfo, redBagType, redBagId);
    }

    @Override
    public void closeLoading() {
        if (destroyed) {
            return;
        }
        // Only acts after a tap has put the overlay into loading; it returns to the closed bag so
        // the user can tap again.
        if (state == PlayState.LOADING_RUN) {
            pauseLoading();
            state = PlayState.CLOSE_RUN;
            updateVisibility();
            playAnimations();
        }
    }

    @Override
    public void showOpenResult(final String openResult, final String openCredit) {
        if (destroyed) {
            return;
        }

        // A result is shown only while loading, so a result arriving after a dismiss or before any
        // tap is dropped.
        if (state != PlayState.LOADING_RUN) {
            return;
        }
        pauseLoading();

        // update close icon countdown
        closeCountdownText.setVisibility(View.VISIBLE);
        // First countdown step; playAnimations lowers it to 2s and 1s at 1300 and 2300 ms and
        // dismisses at 3300 ms.
        closeCountdownText.setText("3s");

        // fill result and credit
        openResultText.setText(openResult);
        creditText.setText(openCredit);

        state = PlayState.OPEN_RUN;
        updateVisibility();
        playAnimations();
    }

    private void inflateView() {
        // Inflating with a null parent leaves the root detached so it can be added to and removed
        // from container repeatedly.
        animRootView = LayoutInflater.from(context).inflate(R.layout.live_lesson_red_bag_anim_layout_math, null);
        bindViews();
    }

    private void bindViews() {
        closeAnim = animRootView.findViewById(R.id.animation_view_close);
        loadingAnim = animRootView.findViewById(R.id.animation_view_loading);
        openBottomAnim = animRootView.findViewById(R.id.animation_view_open_bottom);
        // Images for the bottom opening animation are loaded from this asset folder.
        openBottomAnim.setImageAssetsFolder("redbag_bottom/");
        openTopAnim = animRootView.findViewById(R.id.animation_view_open_top);

        closeLayout = animRootView.findViewById(R.id.fl_red_bag_close);
        openLayout = animRootView.findViewById(R.id.fl_red_bag_open);

        closeReminderText = animRootView.findViewById(R.id.tv_red_bag_close_reminder);
        // Hidden until the closed-bag animation actually starts; the CLOSE_RUN listener in
        // playAnimations reveals it.
        closeReminderText.setVisibility(View.GONE);
        closeCountdownText = animRootView.findViewById(R.id.iv_close_text);
        openResultText = animRootView.findViewById(R.id.tv_red_bag_open_result);
        creditText = animRootView.findViewById(R.id.tv_red_bag_open_credit);
        closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckHelper.runAfterCheck(new ResultCallback() {
                    @Override
                    public void callback(Object data) {
                        // Taps while already loading are ignored, so the open click is reported
                        // and the callback fired once per loading phase.
                        if (state == PlayState.LOADING_RUN) {
                            return;
                        }
                        RedBagReporter.reportOpenClick(redBagInfo, redBagType, redBagId);
                        state = PlayState.LOADING_RUN;
                        updateVisibility();
                        playAnimations();
                        LiveStatLog.log("KZ_N51_33_2");
                        // The close icon becomes visible only when a callback exists to handle the
                        // click.
                        if (clickCallback != null) {
                            animRootView.findViewById(R.id.iv_close_icon).setVisibility(View.VISIBLE);
                            clickCallback.callback(null);
                        }
                    }
                });
            }
        });

        animRootView.findViewById(R.id.iv_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedBagReporter.reportClose(redBagInfo, redBagType, redBagId, 1, "RedBagAnimationMath-user");
                // A manual close reports reason 1; the automatic close after the countdown reports
                // reason 2.
                StatisticsUtil.onEvent("LIVE_RED_ENVELOPE_CLOSE_CLICKED", new String[]{"lessonid", lessonId + ""});
                dismiss();
            }
        });
    }

    private void updateVisibility() {
        // OPEN_RUN only swaps the two layouts and leaves loadingAnim's visibility as it was.
        switch (state) {
            case CLOSE_RUN:
            case NOT_RUN:
                closeLayout.setVisibility(View.VISIBLE);
                loadingAnim.setVisibility(View.GONE);
                openLayout.setVisibility(View.GONE);
                break;
            case LOADING_RUN:
                closeLayout.setVisibility(View.VISIBLE);
                loadingAnim.setVisibility(View.VISIBLE);
                openLayout.setVisibility(View.GONE);
                break;
            case OPEN_RUN: // 展示结果
                closeLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the animations belonging to the current state.
     */
    private void playAnimations() {
        switch (state) {
            case CLOSE_RUN:
                // CLOSE_RUN can be entered repeatedly, from a new show or from closeLoading, so
                // old listeners are cleared first; otherwise each entry would stack another
                // listener.
                closeAnim.removeAllAnimatorListeners();
                closeAnim.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        closeReminderText.setVisibility(View.VISIBLE);
                    }
                });
                closeAnim.playAnimation();
                loadingAnim.pauseAnimation();
                break;
            case LOADING_RUN:
                closeAnim.pauseAnimation();
                loadingAnim.playAnimation();
                break;
            case OPEN_RUN:
                openBottomAnim.playAnimation();
                openTopAnim.playAnimation();
                // Captured so the countdown runnables can tell whether a dismiss has happened
                // since they were posted.
                final int token = openRunToken;
                animRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Plays the coin sound 300 ms into the opening animation.
                        SoundPlayer.getInstance().play(com.baidu.homework_livecommon.R.raw.coin_sound);
                    }
                }, 300);
                animRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (token != openRunToken) {
                            return;
                        }
                        closeCountdownText.setText("2s");
                    }
                }, 1300);
                animRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (token != openRunToken) {
                            return;
                        }
                        closeCountdownText.setText("1s");
                    }
                }, 2300);
                animRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (token != openRunToken) {
                            return;
                        }
                        // Reason 2 marks the automatic close at the end of the countdown.
                        RedBagReporter.reportClose(redBagInfo, redBagType, redBagId, 2, "RedBagAnimationMath-auto");
                        dismiss();
                    }
                }, 3300);
                break;
        }
    }

    private void pauseLoading() {
        loadingAnim.pauseAnimation();
    }

    @Override
    public void dismiss() {
        if (destroyed) {
            return;
        }
        // Each view is null-checked because dismiss may be called before any show has inflated
        // them.
        if (closeAnim != null) {
            closeAnim.pauseAnimation();
        }
        if (loadingAnim != null) {
            loadingAnim.pauseAnimation();
        }
        if (openTopAnim != null) {
            openTopAnim.pauseAnimation();
        }
        if (openBottomAnim != null) {
            openBottomAnim.pauseAnimation();
        }
        if (container != null && animRootView != null) {
            container.removeView(animRootView);
        }
        // Invalidates every pending token-checked countdown step. Resetting to NOT_RUN means the
        // next showCloseReminder does not dismiss again.
        openRunToken++;
        state = PlayState.NOT_RUN;
    }

    // Drops all references; the controller is unusable afterwards.
    @Override
    public void release() {
        // dismiss runs while destroyed is still false, so it detaches the view and cancels
        // countdowns before the references are cleared.
        if (animRootView != null) {
            dismiss();
        }
        context = null;
        container = null;
        clickCallback = null;
        closeAnim = null;
        loadingAnim = null;
        openTopAnim = null;
        openBottomAnim = null;
        animRootView = null;
        destroyed = true;
    }

    @Override
    public void setIds(int type, long id) {
        // Kept in public fields and read by every report call.
        redBagType = type;
        redBagId = id;
    }

}
