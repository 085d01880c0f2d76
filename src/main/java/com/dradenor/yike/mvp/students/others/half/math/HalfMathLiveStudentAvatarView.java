/*
 * Specializes LiveStudentAvatarView for the half-body math layout. Its overrides supply the
 * layout, the default avatar drawable and the half-body answer-result animation. initLayout lets
 * the parent set up first and then rebinds the speak animation view and its background frame to
 * this layout's own views.
 */
package com.dradenor.yike.mvp.students.others.half.math;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.view.LiveStudentAvatarView;
import com.dradenor.yike.mvp.view.load.OtherResultAnim;

/**
 * 半身数学的他人视频框
 */
public class HalfMathLiveStudentAvatarView extends LiveStudentAvatarView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HalfMathLiveStudentAvatarView(Context context) {
        super(context);
    }

    public HalfMathLiveStudentAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int configLayoutId() {
        return R.layout.half_mvp_live_other_student_layout;
    }

    @Override
    public int configDefaultAvatarDrawable() {
        return R.drawable.half_mvp_live_other_stu_avatar;
    }

    @Override
    public void initLayout() {
        // If a loaded Robust patch handles this call, the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initLayout();
        // Both fields are assigned after super.initLayout, so they end up pointing at the
        // half-body views rather than anything the parent set.
        mSpeakAnimationView = (LottieAnimationView) findViewById(R.id.lottie_half_math_speak_view);
        mSpeakFrameBg = findViewById(R.id.lottie_half_math_speak_view_bg);
    }

    @Override
    public OtherResultAnim configAnswerResultAnimRes() {
        return OtherResultAnim.HALF;
    }
}
