/*
 * Builds a correct-answer card that fills a container, plays bottom and coin animations, shows the
 * credit earned and closes itself after a countdown. The layout is inflated on the first show()
 * and reused after that. show() attaches the root view and starts the countdown, while hide()
 * pauses the animations, detaches the view and clears the countdown. Tapping the close icon hides
 * the card and then calls the ResultCallback with null, while the countdown only hides it. After
 * destroy(), the destroyed flag makes show() and hide() return immediately.
 */
package com.syronix.airclass.live.plugin.questioncard.card;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.logger.ErrorLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.SoundPlayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.dradenor.yike.mvp.plugin.common.util.ClockCountDownHelper;

public class RightMathCard extends CreditCard {
    public static ChangeQuickRedirect changeQuickRedirect;


    private Activity activity;
    private ViewGroup container;
    private View rootView;
    private LottieAnimationView coinAnimation;
    private LottieAnimationView bottomAnimation;

    private TextView descriptionText1;
    private TextView descriptionText2;
    private TextView creditText;
    private TextView countDownText;
    /**
     * Set last by destroy(); once it is true, show() and hide() do nothing, so a destroyed card
     * cannot be shown again.
     */
    private boolean destroyed = false;
    private ClockCountDownHelper countDownHelper;
    /**
     * Only the four-argument constructor sets these. With the two-argument constructor, showCredit
     * is false and promptText is null, so show() takes the creditEnabled branch.
     */
    private boolean showCredit;
    private String promptText;

    /**
     * Invoked with null only when the close icon is tapped, not when the countdown ends.
     */
    private ResultCallback callback;

    public RightMathCard(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public RightMathCard(Activity activity, ViewGroup container, boolean showCredit, String promptText) {
        this(activity, container);
        this.showCredit = showCredit;
        this.promptText = promptText;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_question_right_math_layout, null);
        countDownText = (TextView) rootView.findViewById(R.id.iv_close_text);
        creditText = (TextView) rootView.findViewById(R.id.tv_credit_add);
        descriptionText1 = (TextView) rootView.findViewById(R.id.description_tv1);
        descriptionText2 = (TextView) rootView.findViewById(R.id.description_tv2);

        coinAnimation = (LottieAnimationView) rootView.findViewById(R.id.animation_view_card_right_coin);
        // Each Lottie view gets its own image assets folder, from which it resolves the images its
        // animation references.
        coinAnimation.setImageAssetsFolder("card_right_coin/");
        bottomAnimation = (LottieAnimationView) rootView.findViewById(R.id.animation_view_card_right_bottom);
        bottomAnimation.setImageAssetsFolder("card_right_bottom/");
        rootView.findViewById(R.id.iv_close_icon).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19679, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The card hides first and then notifies, so the callback runs after the card has
                // left the container.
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
                if (PatchProxy.proxy(new Object[]{new Long(countDownTime), text}, this, changeQuickRedirect, false, 19680, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The text argument is ignored. A remaining count of 3 shows as "3s", and the
                // label is hidden once the count reaches 0.
                if (countDownTime > 0) {
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setText(countDownTime + "s");
                } else {
                    countDownText.setVisibility(View.GONE);
                }
            }

            @Override
            public void countDownFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19681, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The countdown's end only hides the card; the ResultCallback is not called on
                // this path.
                super.countDownFinish();
                hide();
            }
        });
    }


    @Override
    public void show(int credit, int correctNumber) {
        if (PatchProxy.proxy(new Object[]{new Integer(credit), new Integer(correctNumber)}, this, changeQuickRedirect, false, 19676, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("CardRightAnimationMath , show credit=[" + credit + "] correctNumber=[" + correctNumber + "] isDestroy=[" + this.destroyed + "]");
        if (this.destroyed) {
            return;
        }
        if (rootView == null)
            initView();
        // The card covers the whole container.
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The bottom animation plays on every show, whatever the credit is.
        bottomAnimation.playAnimation();


        // In showCredit mode, a score icon sits left of " +credit" with the prompt text below it.
        // The text shows even when credit is 0, as " +0".
        if (showCredit) {
            Drawable wordDrawable = activity.getResources().getDrawable(R.drawable.mvp_control_bar_score_icon);
            // setCompoundDrawables draws a drawable at its bounds, so the bounds must be set here,
            // as a 22dp square.
            wordDrawable.setBounds(0, 0, ScreenUtil.dp2px(22.0f), ScreenUtil.dp2px(22.0f));
            creditText.setCompoundDrawables(wordDrawable, null, null, null);
            creditText.setText(" +" + credit);
            creditText.setVisibility(View.VISIBLE);
            creditText.setTextSize(15f);
            creditText.setTextColor(Color.parseColor("#FE9305"));

            // These layout params are edited in place; the casts assume the text views sit
            // directly inside a FrameLayout.
            FrameLayout.LayoutParams creditLayoutParams = (FrameLayout.LayoutParams) creditText.getLayoutParams();
            creditLayoutParams.topMargin = ScreenUtil.dp2px(130.0f);
            creditLayoutParams.leftMargin = 0;
            creditLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            descriptionText2.setTextSize(10f);
            FrameLayout.LayoutParams desLayoutParams = (FrameLayout.LayoutParams) descriptionText2.getLayoutParams();
            desLayoutParams.topMargin = ScreenUtil.dp2px(158.0f);
            descriptionText2.setText(promptText);
            descriptionText1.setVisibility(View.GONE);

            // The coin animation stays off in this mode, and the no-credit layout's visibility is
            // not touched.
            coinAnimation.setVisibility(View.GONE);
        } else {
            // Without showCredit, the coins and "+credit" appear only if the inherited
            // creditEnabled flag is set and credit is positive. For example, credit 3 shows "+3",
            // while credit 0 shows the no-credit layout instead.
            if (creditEnabled && credit > 0) {
                coinAnimation.setVisibility(View.VISIBLE);
                coinAnimation.playAnimation();
                creditText.setText("+" + credit);
                creditText.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.question_right_math_no_credit_layout).setVisibility(View.GONE);
            } else {
                coinAnimation.setVisibility(View.GONE);
                creditText.setVisibility(View.GONE);
                rootView.findViewById(R.id.question_right_math_no_credit_layout).setVisibility(View.VISIBLE);
            }
        }

        // Restarted on every show; its ticks drive the countdown label, and its finish hides the
        // card.
        countDownHelper.start(4000);
        // The coin sound depends only on credit > 0, not on showCredit or creditEnabled. It plays
        // 500 ms after show, posted through the root view's message queue.
        if (credit > 0) {
            rootView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19682, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    SoundPlayer.getInstance().play(com.baidu.homework_livecommon.R.raw.coin_sound);
                }
            }, 500);
        }
    }

    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early when the card is destroyed or was never shown, so hide() after destroy()
        // does nothing.
        if (this.destroyed || this.rootView == null) {
            return;
        }
        bottomAnimation.pauseAnimation();
        coinAnimation.pauseAnimation();

        if (container != null && rootView != null) {
            container.removeView(rootView);
        }
        if (countDownHelper != null) {
            countDownHelper.clear();
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // hide() must run first because it needs container, rootView and the animations. It also
        // returns early once destroyed is true, so the flag is set last.
        hide();
        activity = null;
        container = null;
        rootView = null;
        coinAnimation = null;
        bottomAnimation = null;
        if (countDownHelper != null) {
            countDownHelper.release();
            countDownHelper = null;
        }
        this.destroyed = true;
    }

    @Override
    public void setCallback(ResultCallback callback) {
        // May be set before or after show(); it is read only when the close icon is tapped.
        this.callback = callback;
    }
}
