/*
 * Configures the half-body math group-student strip through configDiffConfigure. That method
 * returns an anonymous configurator that sets five slots, HalfMathLiveStudentAvatarView avatars
 * and an image divider between items. Unlike the hx variant, this configurator does not build or
 * attach slot views; it only supplies the avatar and divider pieces. pullStreamPrimarySpeak does
 * nothing.
 */
package com.dradenor.yike.mvp.students.others.half.math.service;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.homework.livecommon.baseroom.component.service.ServiceName;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.students.others.half.math.HalfMathLiveStudentAvatarView;
import com.dradenor.yike.mvp.students.others.math.MathGroupStudentComponentDiffConfigure;
import com.dradenor.yike.mvp.students.others.math.service.AbsMathGroupStudentsComponentServiceImpl;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.LiveStudentAvatarView;

/**
 * 半身-小数学生组
 */
@ServiceName(name = "半身-小数学生组")
public class HalfMathGroupStudentsComponentServiceImpl extends AbsMathGroupStudentsComponentServiceImpl {

    private static final String TAG = "MathGroupStudentsComponentServiceImpl";
    public static ChangeQuickRedirect changeQuickRedirect;

    public HalfMathGroupStudentsComponentServiceImpl(ComponentContext componentContext, MvpVideoPlayerPresenter mPlayerPresenter, ViewGroup groupStudentsContainer, UserStatusManager userStatusManager) {
        super(componentContext, mPlayerPresenter, groupStudentsContainer, userStatusManager);
    }

    @Override
    public MathGroupStudentComponentDiffConfigure configDiffConfigure() {
        // A Robust patch can replace the whole configurator. Otherwise a new anonymous instance is
        // returned on each call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52444, new Class[0], MathGroupStudentComponentDiffConfigure.class);
        if (result.isSupported) {
            return (MathGroupStudentComponentDiffConfigure) result.result;
        }
        return new MathGroupStudentComponentDiffConfigure() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int configGroupStudentsSize() {
                return 5;
            }

            @Override
            public <AvatarView extends LiveStudentAvatarView> AvatarView configStudentAvatarView(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 52445, new Class[]{Context.class}, LiveStudentAvatarView.class);
                if (result.isSupported) {
                    return (AvatarView) result.result;
                }
                // The cast is unchecked. A caller whose AvatarView type cannot hold
                // HalfHxLiveUserAvatarView's math counterpart, HalfMathLiveStudentAvatarView,
                // fails with ClassCastException at its own call site.
                return (AvatarView) new HalfMathLiveStudentAvatarView(context);
            }

            @Override
            public View configGroupItemDivider(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 52446, new Class[]{Context.class}, View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }
                // A fresh ImageView is built on every call, because an Android view can have only
                // one parent and one divider cannot be reused between items.
                ImageView divider = new ImageView(context);
                divider.setImageResource(R.drawable.half_mvp_group_student_divider);
                // Wrap-content sizes the divider to the drawable's intrinsic size. LinearLayout
                // params assume the strip is a LinearLayout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Centers the divider on the LinearLayout's cross axis.
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                divider.setLayoutParams(layoutParams);
                return divider;
            }
        };
    }

    @Override
    public void pullStreamPrimarySpeak(String streamId) {
        // 此模式不会有主说话人
    }
}
