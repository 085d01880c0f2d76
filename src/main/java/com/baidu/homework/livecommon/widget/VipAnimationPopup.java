/*
 * Shows an inflated layout of three images in a popup anchored to a view, plays a fixed entrance,
 * sweep and exit animation, then dismisses itself. The constructor derives the timing, inflates
 * the views and sets the content. showAt picks an offset from a placement code, shows the popup
 * and calls startAnimation, which waits for the background image's first layout before building
 * one AnimatorSet. The exit slide from createSlideAnimator moves the whole content sideways; when
 * it ends, it restores positions and calls dismiss. The static access methods let the anonymous
 * listener classes read private fields.
 */
package com.baidu.homework.livecommon.widget;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * VIP提示动画的popup
 *
 */
public final class VipAnimationPopup extends PopupWindow {

    /**
     * Holds no members; only the marker constructor creates it, and that constructor delegates to
     * the private one.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Passed to the PatchProxy.proxy calls in this class. When a result is supported, the method
     * returns that result, or simply returns, instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View rootView;
    private AnimatorSet animatorSet;
    private ImageView ivAnimationBg;
    private ImageView ivAnimationRect;
    private ImageView ivAnimationLight;
    private ObjectAnimator slideAnimator;
    private final long totalDuration = 2100L;
    private final long stepDuration = 300L;
    /**
     * With the constants above, rectDuration is 2100 - 2*300 = 1500 ms and lightDelay is 2100 -
     * 300 = 1800 ms. This gives the background slide at 0–300 ms, the sweep and glow at 300–1800
     * ms, and the exit slide at 1800–2100 ms.
     */
    private final long rectDuration;
    // 退出滑动动画的开始时间
    private final long lightDelay;

    public VipAnimationPopup(Context context) {
        super(context);
        this.context = context;
        rectDuration = totalDuration - 2 * stepDuration;
        lightDelay = totalDuration - stepDuration;
        // Replaced with a fresh set each time startAnimation builds its animators.
        animatorSet = new AnimatorSet();

        // Must run before setContentView below, because it assigns rootView.
        initViews();

        // 设置菜单宽度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置菜单高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 触摸外面，popup不消失
        setOutsideTouchable(false);
        // 需要设置背景才能点击外部消失
        setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        setAnimationStyle(R.style.live_vip_animation);
        setContentView(rootView);

    }

    /**
     * Inflates the layout without a parent and keeps the three image views.
     * checkExpressionValueIsNotNull throws IllegalStateException if inflation or any id lookup
     * returns null, and a view that is not an ImageView fails the cast.
     */
    private final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.live_vip_tip_popwindow, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026_vip_tip_popwindow, null)");
        this.rootView = view;
        if (this.rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }
        view = this.rootView.findViewById(R.id.live_vip_animation_bg);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.id.live_vip_animation_bg)");
        this.ivAnimationBg = (ImageView) view;
        view = this.rootView.findViewById(R.id.live_vip_animation_rect);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.\u2026.live_vip_animation_rect)");
        this.ivAnimationRect = (ImageView) view;
        view = this.rootView.findViewById(R.id.live_vip_animation_light);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.\u2026live_vip_animation_light)");
        this.ivAnimationLight = (ImageView) view;
    }

    /**
     * leftRight values 1, 2 and 3 select fixed dp offsets; any other value leaves both offsets at
     * 0, so the popup drops straight below the anchor's bottom-left corner. A null anchor shows
     * nothing and starts no animation.
     */
    public final void showAt(View view, int leftRight) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(leftRight)}, this, changeQuickRedirect, false, 14561, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (view != null) {
            int x = 0;
            int y = 0;
            switch (leftRight) {
                case 1:
                    x = -ScreenUtil.dp2px(5.0f);
                    // A negative y equal to the anchor height plus a margin lifts the popup's top
                    // edge from the anchor's bottom to 52 dp above the anchor's top.
                    y = -(view.getHeight() + ScreenUtil.dp2px(52.0f));
                    break;
                case 2:
                    x = ScreenUtil.dp2px(7.0f);
                    y = -(view.getHeight() + ScreenUtil.dp2px(32.0f));
                    break;
                case 3:
                    x = ScreenUtil.dp2px(2.0f);
                    y = -(view.getHeight() + ScreenUtil.dp2px(40.0f));
                    break;
            }
            this.showAsDropDown(view, x, y);
            // Started after showing, so the content gets laid out; the listener in startAnimation
            // waits for that layout.
            startAnimation();
        }
    }

    private final void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call registers a fresh listener. The animators need the background image's measured
        // width, which is only known after layout.
        this.ivAnimationBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14568, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ImageView view = access$getIvAnimationBg$p(VipAnimationPopup.this);
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvVipAnimationBg");
                }
                // Removed on its first call, so later layouts of the popup do not rebuild and
                // restart the animation.
                view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
                view = access$getIvAnimationBg$p(VipAnimationPopup.this);
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvVipAnimationBg");
                }
                // The background slides in from one full width to its left: a width of 300 px runs
                // translationX from -300 to 0 over 300 ms.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", new float[]{-((float) access$getIvAnimationBg$p(VipAnimationPopup.this).getWidth()), 0.0F});
                animator1.setDuration(access$getStepDuration$p(VipAnimationPopup.this));
                animator1.setInterpolator((TimeInterpolator) (new AccelerateDecelerateInterpolator()));
                view = access$getIvAnimationRect$p(VipAnimationPopup.this);
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvVipAnimationRect");
                }
                // The sweep image moves from 10 dp left of its place to the background width minus
                // 20 px, which is 280 for a 300 px background, over 1500 ms.
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationX", new float[]{(float) -ScreenUtil.dp2px(10.0F), (float) (access$getIvAnimationBg$p(VipAnimationPopup.this).getWidth() - 20)});
                animator2.setDuration(access$getRectDuration$p(VipAnimationPopup.this));
                view = access$getIvAnimationLight$p(VipAnimationPopup.this);
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvVipAnimationLight");
                }
                // The glow fades in and back out over the same 1500 ms as the sweep.
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F, 0.0F});
                animator3.setDuration(access$getRectDuration$p(VipAnimationPopup.this));
                VipAnimationPopup.this.animatorSet = new AnimatorSet();
                AnimatorSet set = access$getAnimatorSet$p(VipAnimationPopup.this);
                set.play((Animator) animator1);
                set = access$getAnimatorSet$p(VipAnimationPopup.this);
                // The sweep and glow start together once the 300 ms entrance ends.
                set.play((Animator) animator2).with((Animator) animator3).after(access$getStepDuration$p(VipAnimationPopup.this));
                set = access$getAnimatorSet$p(VipAnimationPopup.this);
                // The exit slide starts at 1800 ms, so the whole sequence ends at 2100 ms.
                set.play((Animator) access$createSlideAnimator(VipAnimationPopup.this)).after(access$getLightDelay$p(VipAnimationPopup.this));
                access$getAnimatorSet$p(VipAnimationPopup.this).start();
            }
        });
    }

    /**
     * Builds the exit animation: the root content moves right by its own width over 300 ms,
     * starting from translationX 0. The animator is also kept in slideAnimator.
     */
    private final ObjectAnimator createSlideAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14563, new Class[0], ObjectAnimator.class);
        if (result.isSupported) {
            return (ObjectAnimator) result.result;
        }
        final Ref.FloatRef anchor = new Ref.FloatRef();
        if (this.rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }
        // The root's x is captured now, before any slide, in a holder that the end listener reads
        // to put the view back.
        anchor.element = this.rootView.getX();
        this.slideAnimator = ObjectAnimator.ofFloat(this.rootView, "translationX", new float[]{0.0F, (float) this.rootView.getWidth()});
        if (this.slideAnimator != null) {
            this.slideAnimator.setDuration(this.stepDuration);
        }

        ObjectAnimator animator = this.slideAnimator;
        if (animator != null) {
            animator.addListener((Animator.AnimatorListener) (new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14567, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    View view = access$getRootView$p(VipAnimationPopup.this);
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    }

                    // Puts the root back at the x recorded before the slide, undoing the
                    // translation before the popup is dismissed.
                    view.setX(anchor.element);
                    view = access$getIvAnimationRect$p(VipAnimationPopup.this);
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvVipAnimationRect");
                    }

                    view.setX(anchor.element - (float) ScreenUtil.dp2px(10.0F));
                    VipAnimationPopup.this.dismiss();
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            }));
        }

        return this.slideAnimator;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14565, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Exceptions from the platform dismiss are printed and swallowed, so the call made at the
        // end of the exit slide cannot throw out of the animation callback.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // $FF: synthetic method
    public static final View access$getRootView$p(VipAnimationPopup $this) {
        // This accessor and the ones below return private fields as they are, without null checks,
        // for the anonymous classes in startAnimation and createSlideAnimator.
        return $this.rootView;
    }

    // $FF: synthetic method
    public static final ImageView access$getIvAnimationRect$p(VipAnimationPopup $this) {
        return $this.ivAnimationRect;
    }

    // $FF: synthetic method
    public static final AnimatorSet access$getAnimatorSet$p(VipAnimationPopup $this) {
        return $this.animatorSet;
    }

    // $FF: synthetic method
    public static final ImageView access$getIvAnimationBg$p(VipAnimationPopup $this) {
        return $this.ivAnimationBg;
    }

    // $FF: synthetic method
    public static final long access$getStepDuration$p(VipAnimationPopup $this) {
        return $this.stepDuration;
    }

    // $FF: synthetic method
    public static final long access$getRectDuration$p(VipAnimationPopup $this) {
        return $this.rectDuration;
    }

    // $FF: synthetic method
    public static final long access$getLightDelay$p(VipAnimationPopup $this) {
        return $this.lightDelay;
    }

    // $FF: synthetic method
    public static final ImageView access$getIvAnimationLight$p(VipAnimationPopup $this) {
        return $this.ivAnimationLight;
    }

    // $FF: synthetic method
    public static final ObjectAnimator access$createSlideAnimator(VipAnimationPopup $this) {
        // Goes through PatchProxy itself before calling createSlideAnimator, which checks
        // PatchProxy again under its own id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$this}, null, changeQuickRedirect, true, 14566, new Class[]{VipAnimationPopup.class}, ObjectAnimator.class);
        if (result.isSupported) {
            return (ObjectAnimator) result.result;
        }
        return $this.createSlideAnimator();
    }

    public static final class Companion {
        private Companion() {
        }

        // $FF: synthetic method
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
