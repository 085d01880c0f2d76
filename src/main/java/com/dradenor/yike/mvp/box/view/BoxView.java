/*
 * Shows a full-screen reward-box dialog: an intro animation plays, then the box loops and can be
 * tapped, then the reward amounts appear and a countdown closes the dialog. The caller registers
 * listeners with setListener, calls showBox, and calls showResult once it has the amounts, usually
 * from the box tap. A main-looper TimedHandler drives the delayed steps and the once-per-second
 * countdown. The field second is the countdown value, and clickEnable gates taps on the box.
 * release cancels every animation and pending message; it runs on dismiss, on cancel and from the
 * close button.
 */
package com.dradenor.yike.mvp.box.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.SoundPlayer;
import com.baidu.homework_livecommon.R;
import com.syronix.down.control.handler.TimedHandler;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

/**
 * The dialog is its own view. Every widget is looked up with findViewById on the inflated layout,
 * and no view is cached in a field.
 */
public final class BoxView extends Dialog implements IBoxView {
    public static final Companion Companion = new Companion();
    public static final int MSG_COUNT_DOWN = 1;
    private Activity context;

    private DialogInterface.OnDismissListener dismissListener;
    private View.OnClickListener clickListener;
    private TimedHandler handler;
    /**
     * Seconds still to show, starting at 5. Each countdown tick shows the value and then
     * decrements it, so 5s to 0s are shown and the next tick sees -1 and dismisses.
     */
    private int second;
    /**
     * False until the intro animation ends, and reset to false by showResult, so the box can be
     * tapped only while its idle loop plays.
     */
    private boolean clickEnable;

    public BoxView(Activity context) {
        super(context, R.style.live_dialog_full_screen);
        this.context = context;
        this.second = 5;
        handler = new TimedHandler(Looper.getMainLooper(), new Handler.Callback() {

            public boolean handleMessage(Message msg) {
                int what = msg.what;
                // Returning without posting the next message ends the countdown chain for a
                // finishing activity. The same happens when the dialog is no longer showing.
                if (getActivity().isFinishing()) {
                    return true;
                }
                if (isShowing() && getWindow() != null) {
                    if (what == MSG_COUNT_DOWN) {
                        if (second < 0) {
                            try {
                                dismiss();
                            } catch (Exception e) {
                            }
                            release();
                        } else {
                            TextView tvCountDown = findViewById(R.id.tvCountDown);
                            // Post-decrement: shows the current value, then lowers it. Starting at
                            // 5, the shown text is 5s, 4s, …, 0s, one second apart; the seventh
                            // tick finds -1 and dismisses.
                            tvCountDown.setText(second-- + "s");
                            post();
                        }
                    }
                }
                return true;
            }
        });
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.record_reward_box_dialog, null, false));
        // The outside listener is called with null rather than this dialog, so callers must not
        // rely on the argument.
        setOnDismissListener((dialog) -> {
            release();
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }
        });
        // Cancel is always followed by dismiss, which notifies the outside listener.
        setOnCancelListener((dialog) -> {
            release();
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The tap is forwarded only when clickEnable is true. release nulls clickListener, so taps
        // after release do nothing.
        findViewById(R.id.boxOpenNormal).setOnClickListener(v -> {
            if (!clickEnable) {
                return;
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        findViewById(R.id.ibClose).setOnClickListener(v -> {
            BoxView.this.dismiss();
            // dismiss already triggers release through the dismiss listener. The repeat call only
            // cancels animations and messages again.
            release();
        });

        // Window sizing, the animation chain and the currency skin are set up once here, after
        // setContentView, so the views they look up exist.
        initParams();
        initAnimate();
        changeCurrencySkin();
    }

    public Activity getActivity() {
        return context;
    }

    /**
     * Replaces the activity whose isFinishing state is checked by showBox, showResult and the
     * countdown. The dialog itself stays bound to the activity given to the constructor.
     */
    public void setContext(Activity context) {
        this.context = context;
    }

    private void post() {
        handler.postDelayed(MSG_COUNT_DOWN, 1000L);
    }

    /**
     * Sets up the intro chain but does not start it; showBox plays boxOpen. When it ends, the
     * background light and the box idle animation loop forever (repeat count -1), and taps are
     * enabled.
     */
    private void initAnimate() {
        ((LottieAnimationView) findViewById(R.id.boxOpen)).setImageAssetsFolder("record_reward_box/");
        ((LottieAnimationView) findViewById(R.id.boxOpen)).setAnimation("record_reward_box/box_show_light.json");
        ((LottieAnimationView) findViewById(R.id.boxOpen)).setRepeatCount(0);
        ((LottieAnimationView) findViewById(R.id.boxOpen)).addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((LottieAnimationView) findViewById(R.id.boxBgNormal)).setImageAssetsFolder("");
                ((LottieAnimationView) findViewById(R.id.boxBgNormal)).setAnimation("record_reward_box/bg_light_normal.json");
                ((LottieAnimationView) findViewById(R.id.boxBgNormal)).setRepeatCount(-1);
                ((LottieAnimationView) findViewById(R.id.boxBgNormal)).playAnimation();

                ((LottieAnimationView) findViewById(R.id.boxBgNormal)).addAnimatorListener(new AnimatorListenerAdapter(){
                    // This one-shot listener removes itself on the first start of the looping
                    // background, then stops and hides the intro. This makes the intro give way
                    // only once the background is running.
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        ((LottieAnimationView) findViewById(R.id.boxBgNormal)).removeAllAnimatorListeners();
                        ((LottieAnimationView) findViewById(R.id.boxOpen)).cancelAnimation();
                        ((LottieAnimationView) findViewById(R.id.boxOpen)).setVisibility(View.GONE);
                    }
                });

                ((LottieAnimationView) findViewById(R.id.boxOpenNormal)).setImageAssetsFolder("");
                ((LottieAnimationView) findViewById(R.id.boxOpenNormal)).setAnimation("record_reward_box/box_show_normal.json");
                ((LottieAnimationView) findViewById(R.id.boxOpenNormal)).setRepeatCount(-1);
                ((LottieAnimationView) findViewById(R.id.boxOpenNormal)).playAnimation();
                clickEnable = true;
            }
        });
    }

    
    @Override
    public void showBox() {
        // A null context is let through and the dialog still shows; only a finishing activity
        // skips it.
        if (context != null && context.isFinishing()) {
            return;
        }

        show();
        ((LottieAnimationView) findViewById(R.id.boxOpen)).playAnimation();
    }

    
    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // Set on every show, before super.show, so the window never takes input focus.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        super.show();
    }

    
    @Override
    public void setListener(View.OnClickListener clickListener, DialogInterface.OnDismissListener onDismissListener) {
        this.clickListener = clickListener;
        this.dismissListener = onDismissListener;
    }

    
    @Override
    public void showResult(int jewelCount, int xp) {
        // Swaps the box loop for a single open animation. It disables taps so the reward cannot be
        // requested twice.
        if (context != null && context.isFinishing()) {
            return;
        }
        ((LottieAnimationView) findViewById(R.id.boxOpenNormal)).setImageAssetsFolder("record_reward_box/box_open_images");
        ((LottieAnimationView) findViewById(R.id.boxOpenNormal)).setAnimation("record_reward_box/box_open.json");
        ((LottieAnimationView) findViewById(R.id.boxOpenNormal)).setRepeatCount(0);
        ((LottieAnimationView) findViewById(R.id.boxOpenNormal)).playAnimation();
        clickEnable = false;

        // A row is hidden when its amount is zero or negative. For example, showResult(3, 0) hides
        // the score row and shows "+3" beside the fish icon.
        if (xp <= 0) {
            ((TextView) findViewById(R.id.tvScore)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.ivScore)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tvScore)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.ivScore)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvScore)).setText("+" + xp);
        }
        if (jewelCount <= 0) {
            ((TextView) findViewById(R.id.tvFish)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.ivFish)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tvFish)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.ivFish)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvFish)).setText("+" + jewelCount);
        }

        SoundPlayer.getInstance().play(R.raw.mvp_voice_reward_box_open);
        findViewById(R.id.rewardsLin).setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        float translationYEnd;
        // On a pad the rewards panel settles 65dp below its layout position; elsewhere it settles
        // at its layout position. It rises from 300px lower while scaling from 0 to full size over
        // 500 ms.
        if (ScreenUtil.isPad(AppContext.getContext())) {
            translationYEnd = DensityUtil.dpToPx(65F);
        } else {
            translationYEnd = 0F;
        }
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(findViewById(R.id.rewardsLin), "translationY", 300F, translationYEnd);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(findViewById(R.id.rewardsLin), "scaleY", 0F, 1.0f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(findViewById(R.id.rewardsLin), "scaleX", 0F, 1.0f);
        animatorSet.playTogether(animatorTranslateY, animatorScaleY, animatorScaleX);
        animatorSet.setDuration(500);
        animatorSet.start();
        // The listener is added after start, but the 500 ms animation has not ended yet, so its
        // end still arrives. The countdown then begins about 800 ms after showResult.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                handler.postDelayed(() -> {
                    findViewById(R.id.btmHintBg).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tvCountDown)).setVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(MSG_COUNT_DOWN);
                }, 300L);
            }
        });
    }

    
    @Override
    public void release() {
        clearAnim((LottieAnimationView) findViewById(R.id.boxBgNormal));
        clearAnim((LottieAnimationView) findViewById(R.id.boxOpenNormal));
        clearAnim((LottieAnimationView) findViewById(R.id.boxOpen));
        clearAnim((LottieAnimationView) findViewById(R.id.btmHintBg));
        // A null token removes every pending message and runnable. This includes the 300 ms
        // countdown start and any queued tick.
        handler.removeCallbacksAndMessages(null);
        clickListener = null;
    }

    /**
     * Listeners are removed before cancelling, so no animator callback reacts to the cancellation,
     * for example by restarting the idle loops. Views that are not in the layout are skipped.
     */
    private void clearAnim(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView != null) {
            lottieAnimationView.removeAllAnimatorListeners();
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.removeAllUpdateListeners();
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.clearAnimation();
        }
    }

    // 变更货币换肤
    private void changeCurrencySkin() {
        String commonCurrencyImg = ChangeSkinUtil.getInClassByJsonObject().currencyView.commonCurrencyView.normalCurrencyImg;
        // The currency image from the skin configuration is applied to ivScore, the icon beside
        // the xp amount.
        ChangeSkinUtil.changeCurrencySkinByViewAndImg(true, findViewById(R.id.ivScore), commonCurrencyImg);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stops countdown messages from touching the views once the window is detached, even
        // when release was not called.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes the decor view's default padding and sizes the window to match the parent in both
     * directions. Together with the full-screen style, this makes the content cover the whole
     * screen.
     */
    private void initParams() {
        Window window = getWindow();
        if (window != null) {
            View view = window.getDecorView();
            if (view != null) {
                view.setPadding(0, 0, 0, 0);
            }
        }
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
