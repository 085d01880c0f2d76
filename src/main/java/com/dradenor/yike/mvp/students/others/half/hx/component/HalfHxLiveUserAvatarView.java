/*
 * Specializes HxLiveUserAvatarView for the half-body layout by overriding its config hooks. Those
 * hooks supply a layout resource, a status drawable chosen by the student's state, a refresh icon
 * and a corner radius of 4. initLayout lets the parent run its setup first and then rebinds
 * mSpeakAnimationView to this layout's own Lottie view.
 */
package com.dradenor.yike.mvp.students.others.half.hx.component;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.view.HxLiveUserAvatarView;

/**
 * 半身用户的Avatar
 */
public class HalfHxLiveUserAvatarView extends HxLiveUserAvatarView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HalfHxLiveUserAvatarView(Context context) {
        super(context);
    }

    @Override
    public void initLayout() {
        // If a loaded Robust patch handles this call, the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initLayout();
        // Assigned after super.initLayout, so the field ends up pointing at the half-body Lottie
        // view rather than anything the parent set.
        mSpeakAnimationView = (LottieAnimationView) findViewById(R.id.lottie_half_hx_speak_view);
    }

    @Override
    public int configLayoutResId() {
        return R.layout.half_hx_live_student_layout;
    }

    @Override
    public int configStatusDrawableRes(Context context, OtherStuType state, int status) {
        // The int status is boxed only so it can be passed to the patch hook.
        Object[] objArr = {context, state, new Integer(status)};
        // Stays 0 for any state the switch does not list, so such states return 0 instead of a
        // drawable.
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 52438, new Class[]{Context.class, OtherStuType.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Only state picks the drawable; status is ignored. MAIN, NO_VIDEO, NO_PERMISSION and
        // DONT_WANT_SEE all share the no-video drawable. A null state throws NullPointerException
        // at the switch.
        switch (state) {
            case MAIN:
                i = R.drawable.half_hx_user_status_novideo_avatar;
                break;
            case OFFLINE:
                i = R.drawable.half_hx_user_status_offline_avatar;
                break;
            case NO_VIDEO:
            case NO_PERMISSION:
                i = R.drawable.half_hx_user_status_novideo_avatar;
                break;
            case BANNED:
                i = R.drawable.half_hx_user_status_banned_avatar;
                break;
            case OUT:
                i = R.drawable.half_hx_user_status_out_avatar;
                break;
            case DONT_WANT_SEE:
                i = R.drawable.half_hx_user_status_novideo_avatar;
                break;
        }
        return i;
    }

    @Override
    public int configRefreshIcon() {
        return R.drawable.half_iv_teacher_error;
    }

    @Override
    public int configRadiusDp() {
        return 4;
    }

}
