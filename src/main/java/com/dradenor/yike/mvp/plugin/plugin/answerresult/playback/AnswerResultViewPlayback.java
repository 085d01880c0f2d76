/*
 * Shows a full-screen answer-result overlay during playback. show stores the Activity and calls
 * init, which inflates the layout once, attaches it to the Activity's content view and hands off
 * to showAnim. showAnim picks visuals and sound from UIDataPlayback by answer type and fills the
 * credit and tip texts. It then plays an intro Lottie animation whose start begins a count-down
 * and whose end swaps to a looping animation. release tears everything down and is reached when
 * the count-down finishes, when the count-down area is tapped, or from an outside caller, while
 * IAnswerShowCallback hears onShowError, onShowSuccess and onClosed along the way.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.livecommon.span.SpanBuilder;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.SoundPlayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_mvp_plugin.R;
import com.dradenor.yike.mvp.plugin.common.util.ClockCountDownHelper;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.InteractResultInfo;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.IAnswerResultView;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.IAnswerShowCallback;
import com.dradenor.yike.mvp.util.SoundType;

public class AnswerResultViewPlayback implements IAnswerResultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by show and cleared by release; init, showAnim and the span builders all need it
     * non-null.
     */
    private Activity activity;

    private InteractResultInfo interactResultInfo;
    /**
     * Inflated only while null, so repeated show calls reuse the same view tree; release clears it
     * so the next show inflates a fresh one.
     */
    private View mRootView;
    private LottieAnimationView mShowLottieView;
    private LottieAnimationView mLoopLottieView;
    private LinearLayout mResultInfoContainer;
    private TextView mCountDown;
    private LinearLayout mCountDownContainer;
    private TextView mResultClerkBottom;
    private TextView mResultClerkCredit;
    private TextView mvp_result_clerk_extra;
    private LinearLayout mResultTopClerkContainer;
    private LinearLayout document_layout;

    /**
     * At most one helper runs, because any previous one is released before a new one is created in
     * onAnimationStart.
     */
    private ClockCountDownHelper countDownHelper;

    /**
     * Remembered so release can detach the overlay from the same content view it was added to.
     */
    private ViewGroup contentContainer;

    private IAnswerShowCallback callback;
    /**
     * Passed to the count-down helper's start; when that count-down finishes the overlay releases
     * itself.
     */
    private final static int INTERACT_SHOW_DURATION = 6000;

    public AnswerResultViewPlayback(InteractResultInfo interactResultInfo) {
        this.interactResultInfo = interactResultInfo;
    }


    @Override
    public void setCallback(IAnswerShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init() {
        // When PatchProxy reports the call as supported, the method returns at once; the same
        // guard opens every method and listener below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a live Activity there is nothing to attach to, so nothing is inflated and only
        // the error is reported; with no callback the call simply returns.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onShowError();
                return;
            }
            return;
        }

        if (mRootView == null) {
            mRootView = LayoutInflater.from(activity).inflate(R.layout.mvp_plugin_answer_result_playback_layout, null);
            mShowLottieView = mRootView.findViewById(R.id.high_level_mvp_result_anim_show);
            mLoopLottieView = mRootView.findViewById(R.id.high_level_mvp_result_anim_loop);
            mResultInfoContainer = mRootView.findViewById(R.id.mvp_result_info_container);
            mCountDownContainer = mRootView.findViewById(R.id.mvp_result_info_count_down_container);
            mResultClerkBottom = mRootView.findViewById(R.id.mvp_result_clerk_bottom);
            mResultClerkCredit = mRootView.findViewById(R.id.mvp_result_clerk_credit);
            mResultTopClerkContainer = mRootView.findViewById(R.id.mvp_result_clerk_container);
            mvp_result_clerk_extra = mRootView.findViewById(R.id.mvp_result_clerk_extra);
            document_layout = mRootView.findViewById(R.id.document_layout);

            mCountDown = mRootView.findViewById(R.id.mvp_result_info_count_down);
            // Tapping the count-down area closes the overlay early, through the same release path
            // the count-down uses.
            mCountDownContainer.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48222, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    release();
                }
            });

        }
        // ViewGroup.addView throws if the view already has a parent, so a view still attached by
        // an earlier show is first detached from the content view.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        contentContainer = activity.findViewById(android.R.id.content);
        if (parent == contentContainer) {
            contentContainer.removeView(mRootView);
        }
        contentContainer.addView(mRootView);

        showAnim();
        // Success is reported after the intro animation has been started by showAnim.
        if (callback != null) {
            callback.onShowSuccess();
        }

    }

    private void showAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An answer type with no entry yields null, which skips all text and resource setup, yet
        // the animation below still plays with whatever the views already hold.
        UIDataPlayback.UIItem uiItem = UIDataPlayback.getUIItem(interactResultInfo.answerType, interactResultInfo.isYaya);
        if (uiItem != null) {
            // Sound choice comes from the table, for example type 0 has soundType 0 and plays
            // RESULT_GOOD, while type 4 has soundType 1 and plays RESULT_SUGGEST.
            if (uiItem.soundType == 1) {
                SoundPlayer.getInstance().play(SoundType.RESULT_SUGGEST.getRawId());
            } else {
                SoundPlayer.getInstance().play(SoundType.RESULT_GOOD.getRawId());
            }
            mShowLottieView.setAnimation(uiItem.showAnim);
            mLoopLottieView.setAnimation(uiItem.loopAnim);
            setAnimSize(uiItem.animWidth, uiItem.animHeight);
            // The credit row is shown only when creditClerk has text; its visibility then decides
            // the spacing below.
            mResultTopClerkContainer.setVisibility(TextUtils.isEmpty(interactResultInfo.creditClerk) ? View.GONE : View.VISIBLE);
            mResultClerkCredit.setCompoundDrawablesWithIntrinsicBounds(uiItem.creditIcon, 0, 0, 0);
            mResultClerkCredit.setTextColor(activity.getResources().getColor(uiItem.clerkColor));
            mResultClerkCredit.setText(interactResultInfo.creditClerk);
            mResultClerkBottom.setTextColor(activity.getResources().getColor(uiItem.clerkColor));
            mResultClerkBottom.setText(interactResultInfo.tipsContent);
            // With the credit row gone, the document block is pushed down to 120dp from the top.
            if(mResultTopClerkContainer.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) document_layout.getLayoutParams();
                layoutParams.topMargin = ScreenUtil.dp2px(120.0f);
            }
            // answer type 4: wrong answer, show both the user's and the right answer
            if (interactResultInfo.answerType == 4) {
                // Entered when at least one of the two answers has text; an empty one still gets
                // its blue label.
                if (!TextUtils.isEmpty(interactResultInfo.rightAnswer) || !TextUtils.isEmpty(interactResultInfo.selfAnswer)) {
                    String myKey = interactResultInfo.selfAnswer;
                    String rightKey = interactResultInfo.rightAnswer;
                    SpanBuilder userAnswerBuilder = new SpanBuilder();
                    userAnswerBuilder.append(activity.getResources().getString(R.string.mvp_plugin_answer_result_user_answer))
                            .setColor(activity.getResources().getColor(R.color.mvp_plugin_answer_result_blue))
                            .append(myKey)
                            .setColor(activity.getResources().getColor(R.color.mvp_plugin_answer_result_my_answer));
                    // This replaces the tipsContent set just above, so for wrong answers the
                    // bottom line shows the user's answer instead of the tip.
                    userAnswerBuilder.applyTo(activity, mResultClerkBottom);

                    SpanBuilder rightAnswerBuilder = new SpanBuilder();
                    rightAnswerBuilder.append(activity.getResources().getString(R.string.mvp_plugin_answer_result_right_answer))
                            .setColor(activity.getResources().getColor(R.color.mvp_plugin_answer_result_blue))
                            .append(rightKey)
                            .setColor(activity.getResources().getColor(R.color.mvp_plugin_answer_result_right_answer));
                    rightAnswerBuilder.applyTo(activity, mvp_result_clerk_extra);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) document_layout.getLayoutParams();
                    // 112dp overrides the 120dp set earlier when the credit row is hidden.
                    layoutParams.topMargin = ScreenUtil.dp2px(112.0f);
                    mvp_result_clerk_extra.setVisibility(TextUtils.isEmpty(rightKey) ? View.GONE : View.VISIBLE);
                }
            }

        }

        // The intro view is shown and the loop view hidden, so each show starts from the intro
        // regardless of the state a previous run ended in.
        mShowLottieView.playAnimation();
        mShowLottieView.setVisibility(View.VISIBLE);
        mLoopLottieView.setVisibility(View.GONE);

        // Earlier listeners are removed and a fresh one is attached on every showAnim call.
        mShowLottieView.removeAllAnimatorListeners();
        // Only this listener stays attached, so a repeated show starts one count-down rather than
        // one per earlier call.
        mShowLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48223, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // When the intro ends, the loop view takes its place and the intro is paused and
                // hidden.
                mLoopLottieView.setVisibility(View.VISIBLE);
                mLoopLottieView.playAnimation();
                mShowLottieView.pauseAnimation();
                mShowLottieView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48224, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
                // The result panel is scaled to full size over 200ms as the intro begins.
                mResultInfoContainer.animate().setDuration(200)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .start();


                // Any count-down from a previous start is stopped, so a replayed intro restarts
                // the full duration instead of running two timers.
                if (countDownHelper != null) {
                    countDownHelper.release();
                }
                countDownHelper = new ClockCountDownHelper();
                countDownHelper.setClockAdapter(new ClockCountDownHelper.ClockAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void countDownTime(long timeOut, String time) {
                        if (PatchProxy.proxy(new Object[]{new Long(timeOut), time}, this, changeQuickRedirect, false, 48225, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The remaining value is shown with an "s" suffix, for example 5 becomes
                        // "5s".
                        mCountDown.setText(timeOut + "s");

                    }

                    @Override
                    public void countDownFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48226, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The outer instance is named explicitly because release must act on the
                        // overlay, not the adapter.
                        AnswerResultViewPlayback.this.release();
                    }
                });
                countDownHelper.start(INTERACT_SHOW_DURATION);
            }
        });

    }

    /**
     * Gives both Lottie views the same pixel size taken from the table; the casts require both
     * views to sit in a FrameLayout.
     */
    private void setAnimSize(int w, int h) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 48219, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams showLayoutParams = (FrameLayout.LayoutParams) mShowLottieView.getLayoutParams();
        showLayoutParams.width = w;
        showLayoutParams.height = h;
        mShowLottieView.setLayoutParams(showLayoutParams);

        FrameLayout.LayoutParams loopLayoutParams = (FrameLayout.LayoutParams) mLoopLottieView.getLayoutParams();
        loopLayoutParams.width = w;
        loopLayoutParams.height = h;
        mLoopLottieView.setLayoutParams(loopLayoutParams);
    }


    @Override
    public void show(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 48220, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        init();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the intro view is paused and cleared here; the root view and count-down are handled
        // below.
        if (mShowLottieView != null) {
            mShowLottieView.pauseAnimation();
            mShowLottieView = null;
        }
        // Detaches only if the overlay is still a child of the content view it was added to, then
        // drops both references so the next show inflates and attaches anew.
        if (mRootView != null && contentContainer != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent == contentContainer) {
                contentContainer.removeView(mRootView);
            }
            contentContainer = null;
            mRootView = null;
        }
        activity = null;
        // onClosed is reported on every call, whatever was attached before.
        if (callback != null) {
            callback.onClosed();
        }

        // Stopping the helper keeps a late countDownFinish from calling release again after
        // teardown.
        if (countDownHelper != null) {
            countDownHelper.release();
            countDownHelper = null;
        }
    }
}
