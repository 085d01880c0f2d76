/*
 * Shows the end-of-class dialog over the activity's content view and later removes it. finishClass
 * sends a last-frame request, then stops if an interaction is being answered or the activity is
 * gone. Otherwise it inflates the dialog once, wires its three buttons, attaches the dialog and
 * starts the intro animation, which hands over to a looping one when it ends. Each button ends in
 * release, which removes the dialog and drops the views, so the next finishClass builds them
 * again. Results reach the caller through the optional listener.
 */
package com.dradenor.course_ai.service.finish;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentContext;
import com.baidu.homework.livecommon.baseroom.component.service.core.ServiceManager;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.SecureLottieAnimationView;
import com.dradenor.course_ai.model.AiLastFrame;
import com.dradenor.course_ai.signal.AiInteractManager;
import com.dradenor.lib_teaching_course_ai.R;

public class FinishClassServiceImpl extends AbsComponentService implements IFinishClassService {

    public static ChangeQuickRedirect changeQuickRedirect;

    //服务输入配置参数，服务运行时配置参数
    FinishClassInput input = null;
    //结束课程弹窗结果回调函数
    private final OnFinishListener listener;
    //关闭按钮
    private View closeBtn;
    //再学一遍按钮
    private View reviewClassBtn;
    //退出教室按钮
    private View exitBtn;

    /**
     * Content view scaled to full size while the intro animation starts.
     */
    private View otherViewContainer;
    //弹窗的根View
    private View mRootView;

    private View mAnimViewContainer;
    //弹窗添加到的内容容器
    private ViewGroup contentContainer;

    /**
     * Set true after a successful show and false by release; not changed when finishClass returns
     * early.
     */
    private boolean isShowing = false;

    //入场动画
    private SecureLottieAnimationView lavInBg;
    //循环动画
    private SecureLottieAnimationView lavLoopBg;

    /**
     * The listener may be null; every call on it is guarded.
     */
    public FinishClassServiceImpl(ComponentContext controller, FinishClassInput input, OnFinishListener listener) {
        super(controller);
        this.input = input;
        this.listener = listener;
    }

    /**
     * 展示结课弹窗及入场动画，做题中不展示
     */
    @Override
    public void finishClass() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request goes out before the checks below, so it is sent even when the dialog is not
        // shown; its callbacks are null.
        SwitchRequestHelper.sendRequest(ServiceManager.getInstance().getController(), AiLastFrame.Input.buildInput(this.input.mLessonId, this.input.liveRoomId, 1), null, null);
        // While an interaction is being answered the call returns without touching the listener,
        // so neither onShowSuccess nor onShowError fires.
        if(AiInteractManager.isAnswering()){
            log.e("finishClass","正在做题中，不展示结课弹窗");
            return;
        }
        // The controller is expected to be an Activity; otherwise the cast fails with a
        // ClassCastException.
        Activity activity = (Activity) this.controllerProvider.getController();
        // A missing or finishing activity is reported through onShowError, since no view can be
        // added to it.
        if (activity == null || activity.isFinishing()) {
            if (this.listener != null) {
                this.listener.onShowError();
            } else {
                log.e("init", "callback为空！");
            }
            log.e("init", "初始化失败，返回！");
            return;
        }
        // Inflation and listener wiring happen only when no root view exists, that is on the first
        // call or after release cleared it; repeated calls reuse the same views.
        if (this.mRootView == null) {
            //初始化界面
            this.mRootView = LayoutInflater.from(activity).inflate(R.layout.ai_finish_class_dialog, null);
            this.closeBtn = this.mRootView.findViewById(R.id.close_btn);
            this.reviewClassBtn = this.mRootView.findViewById(R.id.review_class_btn);
            this.exitBtn = this.mRootView.findViewById(R.id.exit_room);
            this.lavInBg = this.mRootView.findViewById(R.id.lav_in_bg);
            this.lavLoopBg = this.mRootView.findViewById(R.id.lav_bg);
            this.otherViewContainer = this.mRootView.findViewById(R.id.other_view);
            this.mAnimViewContainer = this.mRootView.findViewById(R.id.anim_container);
            this.closeBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30440, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    IFinishClassService.log.e("close click", "手动关闭通用反馈结果弹窗！");
                    // Closing only removes the dialog; the listener is not told.
                    FinishClassServiceImpl.this.release();
                }
            });
            this.reviewClassBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30441, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    IFinishClassService.log.e("reviewClassClick", "再学一遍点击");
                    // The listener hears of the choice before release removes the dialog.
                    if (FinishClassServiceImpl.this.listener != null) {
                        FinishClassServiceImpl.this.listener.reviewLesson();
                    }
                    FinishClassServiceImpl.this.release();
                }
            });
            this.exitBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30442, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    IFinishClassService.log.e("exitClick", "退出教室点击");
                    if (FinishClassServiceImpl.this.listener != null) {
                        FinishClassServiceImpl.this.listener.exitClick();
                    }
                    FinishClassServiceImpl.this.release();
                }
            });
        }
        // Detaching from any earlier parent first avoids the IllegalStateException that addView
        // throws for a view that already has a parent, for example when finishClass runs twice
        // without release.
        ViewGroup parent = (ViewGroup) this.mRootView.getParent();
        if (parent != null) {
            parent.removeView(this.mRootView);
        }
        // The dialog is added as the last child of the window content, so it draws above the rest
        // of the screen.
        this.contentContainer = (ViewGroup) activity.findViewById(android.R.id.content);
        this.contentContainer.addView(this.mRootView);
        showAnim();
        // onShowSuccess fires before isShowing is set, so on a first show a listener that checks
        // isShowing here still sees false.
        if (this.listener != null) {
            this.listener.onShowSuccess();
        }
        this.isShowing = true;
    }

    @Override
    public boolean isShowing() {
        return this.isShowing;
    }

    private void showAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Intro visible, loop hidden at first.
        this.lavInBg.setVisibility(View.VISIBLE);
        this.lavLoopBg.setVisibility(View.GONE);
        this.lavInBg.setAnimation(R.raw.ai_finish_class_in_lottie);
        this.lavLoopBg.setAnimation(R.raw.ai_finish_class_loop_lottie);
        this.lavInBg.playAnimation();
        // A new listener is added on each show; it removes itself when the intro ends, so
        // listeners do not pile up across shows that run to the end.
        this.lavInBg.addAnimatorListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 30443, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Scales the content to 1.0 on both axes over 200 ms as the intro begins.
                FinishClassServiceImpl.this.otherViewContainer.animate().setDuration(200L).scaleX(1.0f).scaleY(1.0f).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 30444, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When the intro ends, the loop view takes over and the intro view is hidden. The
                // listener goes first: cancelling tells the listeners of an end again.
                FinishClassServiceImpl.this.lavInBg.removeAnimatorListener(this);
                FinishClassServiceImpl.this.lavInBg.pauseAnimation();
                FinishClassServiceImpl.this.lavInBg.cancelAnimation();
                FinishClassServiceImpl.this.lavLoopBg.setVisibility(View.VISIBLE);
                FinishClassServiceImpl.this.lavLoopBg.playAnimation();
                FinishClassServiceImpl.this.lavInBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The loop view is started here while still gone; onAnimationEnd makes it visible and
        // calls playAnimation again.
        this.lavLoopBg.playAnimation();
    }

    //资源回收
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        // Both animation views are set together in finishClass, so checking one covers the other.
        if (this.lavLoopBg != null) {
            this.lavLoopBg.pauseAnimation();
            this.lavInBg.pauseAnimation();
            this.lavInBg = null;
            this.lavLoopBg = null;
        }
        if (this.mRootView != null && this.contentContainer != null) {
            ViewGroup parent = (ViewGroup) this.mRootView.getParent();
            // The view is removed only if it still sits in the container this class added it to.
            if (parent == this.contentContainer) {
                this.contentContainer.removeView(this.mRootView);
            }
            // Clearing the root view makes the next finishClass inflate and wire a new dialog.
            this.contentContainer = null;
            this.mRootView = null;
        }
        this.isShowing = false;
    }
}
