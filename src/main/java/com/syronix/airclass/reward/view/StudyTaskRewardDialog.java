/*
 * Full-screen dialog that presents a claimed reward through a chain of animations. showReward
 * binds the reward data to the views, shows the window, and starts the light and box Lottie
 * animations together. When the box animation ends it hides itself and runs playEntranceAnimation,
 * which flips and scales the reward card into view; when that flip ends, the celebrate animation
 * plays. Dismissing or cancelling calls stopAnimations, which strips listeners from all three
 * Lottie views, cancels them, and clears the card's animation.
 */
package com.syronix.airclass.reward.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.log.Logger;
import com.syronix.airclass.net.model.StudyTaskReward;
import com.syronix.airclass.study.R;
import com.baidu.homework.widget.SecureLottieAnimationView;

import java.util.Arrays;
import java.util.List;

/**
 * Views are looked up by id on every access rather than cached in fields. Each method therefore
 * works directly on the layout inflated in the constructor.
 */
public final class StudyTaskRewardDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used to skip showing when the activity is finishing, and to read the display density for the
     * button margin in bindReward.
     */
    private Activity activity;

    /**
     * The constructor inflates the layout, wires the listeners, sizes the window and configures
     * the Lottie views, but shows nothing. showReward must be called to display the dialog.
     */
    public StudyTaskRewardDialog(Activity context) {
        super(context, R.style.live_dialog_full_screen);
        this.activity = context;

        // 初始化布局
        setContentView(LayoutInflater.from(context).inflate(R.layout.study_task_reward_dialog, null, false));

        // 初始化按钮点击事件
        findViewById(R.id.bt_sure).setOnClickListener(view -> onSureClick(this, view));

        // 当对话框消失或取消时，停止动画
        setOnDismissListener(dialog -> onDismissed(this, dialog));
        // Both the dismiss route and the cancel route stop the animations. Cancelling is possible
        // through the back key or an outside touch, which are enabled just below.
        setOnCancelListener(dialog -> onCancelled(this, dialog));

        // 设置对话框属性
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setFullScreenWindow();
        // This runs after setContentView because it looks up the Lottie views in the inflated
        // layout.
        setupAnimations();
    }

    // 初始化所有动画
    private void setupAnimations() {
        // Each of the three Lottie views is configured the same way: an images folder and JSON
        // asset, a repeat count of 0 so the animation plays once, a 2x scale on both axes, and an
        // end listener. A supported PatchProxy result skips all of this.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((SecureLottieAnimationView) findViewById(R.id.lot_celebrate)).setImageAssetsFolder("study_reward_celebrate/images/");
        ((SecureLottieAnimationView) findViewById(R.id.lot_celebrate)).setAnimation("study_reward_celebrate/celebrate.json");
        ((SecureLottieAnimationView) findViewById(R.id.lot_celebrate)).setRepeatCount(0);
        ((SecureLottieAnimationView) findViewById(R.id.lot_celebrate)).setScaleX(2.0F);
        ((SecureLottieAnimationView) findViewById(R.id.lot_celebrate)).setScaleY(2.0F);
        ((SecureLottieAnimationView) findViewById(R.id.lot_celebrate)).addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The celebrate view hides itself after its single run. It is the last animation
                // in the chain, started from the card flip's end listener.
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20793, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    ((SecureLottieAnimationView) StudyTaskRewardDialog.this.findViewById(R.id.lot_celebrate)).setVisibility(View.GONE);
                }
            }
        });

        ((SecureLottieAnimationView) findViewById(R.id.lot_light)).setImageAssetsFolder("study_reward_light/images/");
        ((SecureLottieAnimationView) findViewById(R.id.lot_light)).setAnimation("study_reward_light/light.json");
        ((SecureLottieAnimationView) findViewById(R.id.lot_light)).setRepeatCount(0);
        ((SecureLottieAnimationView) findViewById(R.id.lot_light)).setScaleX(2.0F);
        ((SecureLottieAnimationView) findViewById(R.id.lot_light)).setScaleY(2.0F);
        ((SecureLottieAnimationView) findViewById(R.id.lot_light)).addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The light animation starts alongside the box in showReward, but nothing is
                // chained to its end; it only hides itself.
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20794, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    ((SecureLottieAnimationView) StudyTaskRewardDialog.this.findViewById(R.id.lot_light)).setVisibility(View.GONE);
                }
            }
        });

        ((SecureLottieAnimationView) findViewById(R.id.lot_box)).setImageAssetsFolder("study_reward_box/images/");
        ((SecureLottieAnimationView) findViewById(R.id.lot_box)).setAnimation("study_reward_box/box.json");
        ((SecureLottieAnimationView) findViewById(R.id.lot_box)).setRepeatCount(0);
        ((SecureLottieAnimationView) findViewById(R.id.lot_box)).setScaleX(2.0F);
        ((SecureLottieAnimationView) findViewById(R.id.lot_box)).setScaleY(2.0F);
        ((SecureLottieAnimationView) findViewById(R.id.lot_box)).addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end of the box animation triggers the second stage. The box is hidden and
                // the card's entrance animation starts, which in turn starts the celebrate
                // animation.
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20795, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    ((SecureLottieAnimationView) StudyTaskRewardDialog.this.findViewById(R.id.lot_box)).setVisibility(View.GONE);
                    StudyTaskRewardDialog.this.playEntranceAnimation();
                }
            }
        });
    }

    // 显示奖励数据和动画
    public final void showReward(StudyTaskReward data) {
        // A supported PatchProxy result skips the method entirely, so nothing is bound or shown.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20779, new Class[]{StudyTaskReward.class}, Void.TYPE).isSupported) {
            return;
        }

        // A finishing activity cannot host a new dialog window, so the call returns without
        // binding, showing or logging. Otherwise bindReward runs before show(), so the dialog
        // appears with its data already in place. The box animation started below then drives the
        // rest of the sequence.
        if (activity.isFinishing()) return;

        // 绑定数据到视图
        bindReward(data);

        // 显示对话框并启动特定动画
        show();
        ((SecureLottieAnimationView) findViewById(R.id.lot_light)).playAnimation();
        ((SecureLottieAnimationView) findViewById(R.id.lot_box)).playAnimation();

        Logger.INSTANCE.report("StudyTaskRewardDialog", "msg", "showReward");
        Logger.INSTANCE.getLogger().i("StudyTaskRewardDialog", "学习任务领取奖励UI展示");
    }

    // 显示前将窗口设为不可获取焦点
    @Override
    public void show() {
        // A supported PatchProxy result skips super.show(), so the dialog stays hidden.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20780, new Class[0], Void.TYPE).isSupported) {
            Window window = getWindow();
            if (window != null) {
                // FLAG_NOT_FOCUSABLE is set before
                // super.show() and cleared right after it, so the window is shown without taking
                // input focus and can receive key events once shown.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

            super.show();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    // 停止所有动画
    public final void stopAnimations() {
        // Called from both the dismiss and cancel listeners. Because releaseAnimation removes the
        // animator listeners before cancelling, none of the end callbacks from setupAnimations can
        // run on the cancelled views. This means the box end can no longer start the entrance
        // animation.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20781, new Class[0], Void.TYPE).isSupported) {
            releaseAnimation((LottieAnimationView) ((SecureLottieAnimationView) this.findViewById(R.id.lot_light)));
            releaseAnimation((LottieAnimationView) ((SecureLottieAnimationView) this.findViewById(R.id.lot_box)));
            releaseAnimation((LottieAnimationView) ((SecureLottieAnimationView) this.findViewById(R.id.lot_celebrate)));
            ((ConstraintLayout) this.findViewById(R.id.cl_reward_main)).clearAnimation();
        }
    }

    // 释放动画资源的通用方法
    private final void releaseAnimation(LottieAnimationView view) {
        // Each step checks for null separately, so a null view (for example, an id missing from
        // the layout) makes the whole call a no-op.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20782, new Class[]{LottieAnimationView.class}, Void.TYPE).isSupported) {
            if (view != null) {
                view.removeAllAnimatorListeners();
            }

            if (view != null) {
                view.removeAllUpdateListeners();
            }

            if (view != null) {
                // cancelAnimation stops Lottie playback. clearAnimation afterwards clears any view
                // Animation set on the view itself.
                view.cancelAnimation();
            }

            if (view != null) {
                view.clearAnimation();
            }

        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Only delegates to Dialog. Animations are stopped through the dismiss and cancel
        // listeners, not here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20783, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
        }
    }

    // 去掉窗口内边距并铺满屏幕
    private final void setFullScreenWindow() {
        // Called from the constructor. If the window is null, every step is skipped and sizing is
        // left to the style passed to super.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20784, new Class[0], Void.TYPE).isSupported) {
            Window window = this.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setPadding(0, 0, 0, 0);
                }
            }

            WindowManager.LayoutParams attributes;
            if (window != null) {
                attributes = window.getAttributes();
            } else {
                attributes = null;
            }

            if (attributes != null) {
                // MATCH_PARENT for both dimensions; together with the zeroed decor padding,
                // the window covers the whole screen.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            }

            if (attributes != null) {
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            }

            if (window != null) {
                // setAttributes pushes the edited width and height back to the window; changing
                // the returned params alone does not apply them.
                window.setAttributes(attributes);
            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a byte, 1 or 0, to fit PatchProxy's Object array. The method
        // itself only delegates to Dialog.
        if (!PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20785, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Started only from the box animation's end listener. Three animators run at once on
     * cl_reward_main: scaleX and scaleY over 800 ms, and rotationY over 300 ms.
     */
    public final void playEntranceAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20786, new Class[0], Void.TYPE).isSupported) {
            ConstraintLayout rewardMain = (ConstraintLayout)this.findViewById(R.id.cl_reward_main);
            // A large camera distance flattens the perspective of the rotationY flip. The value
            // scales with density: 16000 at density 1.0, or 48000 px at density 3.0.
            float cameraDistance = 16000 * ((ConstraintLayout)this.findViewById(R.id.cl_reward_main)).getResources().getDisplayMetrics().density;
            rewardMain.setCameraDistance(cameraDistance);
            // The keyframes fall at evenly spaced fractions of the 800 ms run. The card grows from
            // 0.3 past full size to 1.1, dips to 0.9, and settles at 1.0, giving a bounce.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat((ConstraintLayout)this.findViewById(R.id.cl_reward_main), "scaleX", new float[]{0.3F, 1.1F, 0.9F, 1.0F});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat((ConstraintLayout)this.findViewById(R.id.cl_reward_main), "scaleY", new float[]{0.3F, 1.1F, 0.9F, 1.0F});
            // Starting at -90 degrees puts the card edge-on, so it turns face-forward over 300 ms,
            // starting slowly and speeding up under the AccelerateInterpolator.
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat((ConstraintLayout)this.findViewById(R.id.cl_reward_main), "rotationY", new float[]{-90.0F, 0.0F});
            scaleXAnimator.setDuration(800L);
            scaleYAnimator.setDuration(800L);
            rotationAnimator.setDuration(300L);
            rotationAnimator.setInterpolator((TimeInterpolator)(new AccelerateInterpolator()));
            rotationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The card is made visible as soon as the flip begins.
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20796, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationStart(animation);
                        ((ConstraintLayout)StudyTaskRewardDialog.this.findViewById(R.id.cl_reward_main)).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The celebrate animation starts when the flip ends, at about 300 ms, while
                    // the scale bounce continues until 800 ms.
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20797, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animation);
                        ((SecureLottieAnimationView)StudyTaskRewardDialog.this.findViewById(R.id.lot_celebrate)).playAnimation();
                    }
                }
            });
            // Only the rotation has listeners, so it alone drives the card's visibility and the
            // start of the celebrate stage.
            scaleXAnimator.start();
            scaleYAnimator.start();
            rotationAnimator.start();
        }
    }

    /**
     * data must be non-null, since its fields are read without a check. showReward's only caller
     * passes it only after a null check.
     */
    private final void bindReward(StudyTaskReward data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20787, new Class[]{StudyTaskReward.class}, Void.TYPE).isSupported) {
            // 没有奖励图片时调整确认按钮的底部间距
            if (data.imageUrl == null || data.imageUrl.length() == 0) {
                // This converts 56 dp to pixels; for example, density 2.75 gives (int) 154.0,
                // which is 154 px.
                int bottomMargin = (int)(DisplayUtils.getDisplayMetrics(this.activity).density * 56);
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies the card's current constraints, so applyTo changes only the
                // button's bottom connection and keeps the rest.
                constraintSet.clone((ConstraintLayout)this.findViewById(R.id.cl_reward_card));
                int buttonId = ((Button)this.findViewById(R.id.bt_sure)).getId();
                // Pins bt_sure's bottom to the bottom of cl_reward_card
                // (its parent) with that margin, replacing its existing bottom constraint.
                constraintSet.connect(buttonId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMargin);
                constraintSet.applyTo((ConstraintLayout)this.findViewById(R.id.cl_reward_card));
            }

            // Reward types 1 and 3 show a count as digit images, with the reward text in
            // tv_reward_type. Every other type hides tv_reward_type and puts the text in
            // tv_reward_type_no_number instead.
            if (data.type != 1 && data.type != 3) {
                ((TextView)this.findViewById(R.id.tv_reward_type_no_number)).setVisibility(View.VISIBLE);
                ((TextView)this.findViewById(R.id.tv_reward_type)).setVisibility(View.GONE);
                ((TextView)this.findViewById(R.id.tv_reward_type_no_number)).setText(data.reward);
            } else {
                // Visibility of the two type views is not changed on this branch; only the digit
                // views are made visible, by setNumberImage.
                this.showRewardNumber(data.quantity);
                ((TextView)this.findViewById(R.id.tv_reward_type)).setText(data.reward);
            }

            ((TextView)this.findViewById(R.id.tv_reward_info)).setText(data.desc);
            // The image is loaded into ivReward for every reward type. An empty URL only affects
            // the button margin set above.
            Glide.with(this.getContext()).load(data.imageUrl).into((ImageView)this.findViewById(R.id.ivReward));
        }
    }

    /**
     * Only quantities from 0 to 999 are drawn; any other value sets no digit image. Each decimal
     * digit goes, left to right, into iv_number1 through iv_number3. For example, 57 becomes "57",
     * so 5 goes into iv_number1, 7 into iv_number2, and iv_number3 is left untouched.
     */
    private final void showRewardNumber(long quantity) {
        if (!PatchProxy.proxy(new Object[]{quantity}, this, changeQuickRedirect, false, 20788, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            if (quantity >= 0L && quantity <= 999L) {
                String digits = String.valueOf(quantity);
                if (digits.length() > 3) {
                    return;
                }

                List<ImageView> numImages = Arrays.asList(new ImageView[]{(ImageView)this.findViewById(R.id.iv_number1), (ImageView)this.findViewById(R.id.iv_number2), (ImageView)this.findViewById(R.id.iv_number3)});
                int index = 0;

                for(int length = digits.length(); index < length; ++index) {
                    // The string comes from a non-negative long, so each character is 0 to 9 and
                    // parses to that digit.
                    int number = Integer.parseInt(String.valueOf(digits.charAt(index)));
                    ImageView numImage = numImages.get(index);
                    this.setNumberImage(number, numImage);
                }

            }
        }
    }

    /**
     * Maps a digit from 0 to 9 to its drawable and then makes the view visible. showRewardNumber
     * is the only caller and passes single digits.
     */
    private final void setNumberImage(int number, ImageView view) {
        if (!PatchProxy.proxy(new Object[]{number, view}, this, changeQuickRedirect, false, 20789, new Class[]{Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            switch(number) {
                case 0:
                    view.setImageResource(R.drawable.study_task_reward_num_0);
                    break;
                case 1:
                    view.setImageResource(R.drawable.study_task_reward_num_1);
                    break;
                case 2:
                    view.setImageResource(R.drawable.study_task_reward_num_2);
                    break;
                case 3:
                    view.setImageResource(R.drawable.study_task_reward_num_3);
                    break;
                case 4:
                    view.setImageResource(R.drawable.study_task_reward_num_4);
                    break;
                case 5:
                    view.setImageResource(R.drawable.study_task_reward_num_5);
                    break;
                case 6:
                    view.setImageResource(R.drawable.study_task_reward_num_6);
                    break;
                case 7:
                    view.setImageResource(R.drawable.study_task_reward_num_7);
                    break;
                case 8:
                    view.setImageResource(R.drawable.study_task_reward_num_8);
                    break;
                case 9:
                    view.setImageResource(R.drawable.study_task_reward_num_9);
            }

            // Digit views become visible only when a digit is assigned to them. For a two-digit
            // count, iv_number3 keeps whatever visibility the layout gives it.
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static handler bound in the constructor. Calling dismiss triggers the dismiss listener,
     * which stops the animations.
     */
    private static final void onSureClick(StudyTaskRewardDialog dialog, View view) {
        if (!PatchProxy.proxy(new Object[]{dialog, view}, (Object)null, changeQuickRedirect, true, 20790, new Class[]{StudyTaskRewardDialog.class, View.class}, Void.TYPE).isSupported) {
            Logger.INSTANCE.getLogger().i("StudyTaskRewardDialog", "点击按钮关闭弹窗");
            dialog.dismiss();
        }
    }

    private static final void onDismissed(StudyTaskRewardDialog dialog, DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialog, dialogInterface}, (Object)null, changeQuickRedirect, true, 20791, new Class[]{StudyTaskRewardDialog.class, DialogInterface.class}, Void.TYPE).isSupported) {
            dialog.stopAnimations();
        }
    }

    /**
     * Cancelling through the back key or an outside touch, both enabled in the constructor, ends
     * up here, and it stops the animations just as dismissing does.
     */
    private static final void onCancelled(StudyTaskRewardDialog dialog, DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialog, dialogInterface}, (Object)null, changeQuickRedirect, true, 20792, new Class[]{StudyTaskRewardDialog.class, DialogInterface.class}, Void.TYPE).isSupported) {
            dialog.stopAnimations();
        }
    }
}
