/*
 * Builds a wrong-answer card that fills a container, shows the right answer and an optional
 * prompt, plays a Lottie animation together with a scale animation, and closes after a countdown.
 * The views and the scale animation are created on the first showTexts() and reused after that.
 * show() only maps its status to a prompt string and hands off to showTexts(). hide() pauses the
 * animations, detaches the view and clears the countdown. destroy() hides the card, drops the view
 * references and sets destroyed, so later show and hide calls return at once.
 */
package com.syronix.airclass.live.plugin.questioncard.card;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.logger.ErrorLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.animation.AnimationHelper;
import com.dradenor.yike.mvp.plugin.common.util.ClockCountDownHelper;

public class WrongMathCard extends AnswerCard {
    public static ChangeQuickRedirect changeQuickRedirect;


    private Activity activity;
    private ViewGroup container;
    private View rootView;
    private LottieAnimationView animationView;

    private View animLayout;
    private ScaleAnimation scaleAnimation;
    private TextView closeText;
    /**
     * Set by destroy(); once it is true, showTexts() and hide() return immediately.
     */
    private boolean destroyed = false;
    private ClockCountDownHelper countDownHelper;

    /**
     * Called with null when the close icon is tapped; the countdown path never calls it.
     */
    private ResultCallback callback;

    public WrongMathCard(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_question_wrong_math_layout, null);
        closeText = (TextView) rootView.findViewById(R.id.iv_close_text);
        animationView = (LottieAnimationView) rootView.findViewById(R.id.animation_view_card_wrong);
        // Lets the Lottie view resolve its animation's images from the card_wrong/ assets folder.
        animationView.setImageAssetsFolder("card_wrong/");
        rootView.findViewById(R.id.iv_close_icon).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19704, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                hide();
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });

        countDownHelper = new ClockCountDownHelper();
        countDownHelper.setClockAdapter(new ClockCountDownHelper.ClockAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void countDownTime(long countDownTime, String text) {
                if (PatchProxy.proxy(new Object[]{new Long(countDownTime), text}, this, changeQuickRedirect, false, 19705, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A remaining count of 4 shows as "4s". At 0 the label is hidden, and the text
                // argument is never used.
                if (countDownTime > 0) {
                    closeText.setVisibility(View.VISIBLE);
                    closeText.setText(countDownTime + "s");
                } else {
                    closeText.setVisibility(View.GONE);
                }
            }

            @Override
            public void countDownFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19706, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The countdown's end only hides the card, without calling the ResultCallback.
                super.countDownFinish();
                hide();
            }
        });

        animLayout = rootView.findViewById(R.id.plugin_question_wrong_math_anim_layout);
        // Created once and replayed on animLayout at every show; hide() clears it from the layout.
        scaleAnimation = AnimationHelper.createScaleAnimation();
    }

    @Override
    public void show(String rightAnswer, int status) {
        if (PatchProxy.proxy(new Object[]{rightAnswer, new Integer(status)}, this, changeQuickRedirect, false, 19700, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Status 1 adds the fixed Chinese prompt. Any other status passes an empty prompt, which
        // showTexts() then hides.
        showTexts(rightAnswer, status == 1 ? "已添加到我的错题本" : "");
    }

    /**
     * Public so that callers can pass any prompt text. An empty or null rightText or
     * errorPromptText hides the matching line.
     */
    public void showTexts(String rightText, String errorPromptText) {
        if (PatchProxy.proxy(new Object[]{rightText, errorPromptText}, this, changeQuickRedirect, false, 19701, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("CardWrongAnimationMath , show rightText=[" + rightText + "] errorPromptText=[" + errorPromptText + "] isDestroy=[" + this.destroyed + "]");
        if (destroyed) {
            return;
        }
        if (rootView == null)
            initView();

        // The card fills the container.
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView wrongAnswerText = (TextView) rootView.findViewById(R.id.tv_wrong_answer);
        TextView errorPromptTextView = (TextView) rootView.findViewById(R.id.tv_wrong_collect);

        // Top margin for the prompt: 158dp below a visible answer line, or 150dp when the answer
        // line is hidden. For example, rightText "B" with status 1 shows the answer and puts the
        // prompt at 158dp.
        int topMargin;

        if (!TextUtils.isEmpty(rightText)) {
            wrongAnswerText.setText("正确答案 " + rightText);
            wrongAnswerText.setVisibility(View.VISIBLE);
            topMargin = ScreenUtil.dp2px(158.0f);
        } else {
            wrongAnswerText.setVisibility(View.GONE);
            topMargin = ScreenUtil.dp2px(150.0f);
        }

        if (!TextUtils.isEmpty(errorPromptText)) {
            errorPromptTextView.setVisibility(View.VISIBLE);
            errorPromptTextView.setText(errorPromptText);
            FrameLayout.LayoutParams errorLayoutParams = (FrameLayout.LayoutParams) errorPromptTextView.getLayoutParams();
            // Only the prompt's margin changes; the answer line keeps its layout position.
            errorLayoutParams.topMargin = topMargin;

        } else {
            errorPromptTextView.setVisibility(View.GONE);
        }

        animationView.playAnimation();
        animLayout.startAnimation(scaleAnimation);
        // Restarts the countdown with 4000; its finish calls hide().
        countDownHelper.start(4000);
    }

    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early for a card that was never shown or is already destroyed, since the views
        // it touches would then be null.
        if (this.destroyed || this.rootView == null) {
            return;
        }
        animationView.pauseAnimation();
        animLayout.clearAnimation();
        if (container != null) {
            container.removeView(rootView);
        }
        if (countDownHelper != null) {
            countDownHelper.clear();
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // hide() runs before the fields are nulled because it uses animationView, animLayout and
        // container. destroyed is set after it for the same reason.
        hide();
        activity = null;
        container = null;
        rootView = null;
        animationView = null;
        animLayout = null;
        scaleAnimation = null;
        destroyed = true;
        if (countDownHelper != null) {
            countDownHelper.release();
            countDownHelper = null;
        }
    }

    @Override
    public void setCallback(ResultCallback callback) {
        // Stored for the close icon only; it may be set before or after show.
        this.callback = callback;
    }

}
