/*
 * Builds and owns one link-mic frame: a row of two video slots, teacher and student, inflated from
 * a layout and pinned to the top-right corner of a parent view. The constructor first sizes and
 * attaches the views, then reads both avatar types from the requester and fills the two avatar
 * views with teacher and student data. Callers later hand over the two SurfaceViews through
 * addSurfaceView and must call release to detach them, stop the volume animation, clear the mic-on
 * user and remove the frame from its parent. A view tag on each surface marks whether this frame
 * is using it.
 */
package com.dradenor.yike.mvp.hx.lianmai.view;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.model.v1.VideoMicUpLcs;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.hx.lianmai.VideoMicRequester;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.util.TextureVideoViewOutlineProvider;
import com.dradenor.yike.mvp.video.message.RoomStatusConstant;
import com.dradenor.yike.mvp.view.HxLiveUserAvatarView;
import com.dradenor.yike.mvp.view.TeacherVideoAvatarView;

public class VideoFrame {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reference width and height. The caller's frame width and height are divided by these, so the
     * gaps and the volume icon scale with the frame size.
     */
    public static final float[] FRAME = new float[]{234.5f, 121};
    public static final float[] TEACHER = new float[]{106, 111};

    private final HxLiveUserAvatarView.OtherStuType mStudentType;
    private final TeacherVideoAvatarView.TeacherType mTeacherType;

    private LinearLayout mMainView;
    private ViewGroup parentView;
    private HxLiveUserAvatarView mStudentView;
    private TeacherVideoAvatarView mTeacherAvatar;
    FrameLayout mFlStuContaniner;
    FrameLayout mFlTeacherContaniner;
    private VideoMicUpLcs stuInfo;
    private UserStatusManager.TeacherInfo teacherInfo;
    private final UserStatusManager usersManger;

    private VideoMicRequester requester;
    private LottieAnimationView voiceAnim;


    public VideoFrame(ViewGroup parentView, FrameLayout.LayoutParams layoutParams, VideoMicUpLcs stuInfo,
                      UserStatusManager.TeacherInfo teacherInfo, Size size, UserStatusManager usersManger, VideoMicRequester requester) {
        super();
        // Views are built before the fields below are set, so initViews may use only its own
        // arguments. initData runs last because it needs stuInfo, teacherInfo, usersManger and
        // both types.
        initViews(parentView, layoutParams, size);
        this.stuInfo = stuInfo;
        this.teacherInfo = teacherInfo;
        this.usersManger = usersManger;
        this.requester = requester;
        // stuInfo must be non-null here, since its streamId is read directly.
        mStudentType = requester.getStudentType(stuInfo.streamId);
        mTeacherType = requester.getTeacherType();

        initData();
    }

    private void initData() {
        // When a hot patch is installed for this method, PatchProxy runs the patched code and the
        // body is skipped. Every method below opens with the same check.
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 42529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTeacherAvatar.setLiveType(1);
        mTeacherAvatar.setMineAvatar(false);
        // The teacher item is built fresh from teacherInfo and the manager's current live status.
        mTeacherAvatar.setData(generateTeacherData());
        mTeacherAvatar.changeStatus(mTeacherType);
        mTeacherAvatar.setTag(R.id.micing_tag, true);

        mStudentView.setType(1);
        mStudentView.setData(generateStudentItem());
        mStudentView.setMicingStatus(2);
        mStudentView.changeStatus(mStudentType);
        mStudentView.setTag(R.id.micing_tag, true);
    }

    private UserStatusManager.UserItem generateStudentItem() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42530, new Class[0], UserStatusManager.UserItem.class);
        if (patchProxyResult.isSupported) {
            return (UserStatusManager.UserItem) patchProxyResult.result;
        }

        // The student item is whatever the manager returns from updateUserInfoMicOn for stuInfo.
        // clearMicingUser calls the same method with null when the frame is released.
        return this.usersManger.updateUserInfoMicOn(stuInfo);
    }

    private UserStatusManager.UserItem generateTeacherData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42531, new Class[0], UserStatusManager.UserItem.class);
        if (patchProxyResult.isSupported) {
            return (UserStatusManager.UserItem) patchProxyResult.result;
        }

        UserStatusManager.UserItem data = new UserStatusManager.UserItem();
        data.streamId = teacherInfo.streamId;
        data.avatar = teacherInfo.avatar;
        data.onlineStatus = RoomStatusConstant.convertRoomStatusToOnlineStatus(usersManger.liveStatus);
        data.nickName = teacherInfo.name;
        return data;
    }

    private void initViews(ViewGroup parentView, FrameLayout.LayoutParams layoutParams, Size size) {
        if (PatchProxy.proxy(new Object[]{parentView, layoutParams, size},this, changeQuickRedirect, false, 42532, new Class[]{ViewGroup.class, FrameLayout.LayoutParams.class, Size.class}, Void.TYPE).isSupported) {
            return;
        }

        // Inflated with a null root, so the frame is attached further down with the caller's
        // layoutParams rather than the layout's own root params.
        mMainView = (LinearLayout) LinearLayout.inflate(parentView.getContext(), R.layout.video_mic_layout, null);
        this.parentView = parentView;
        mFlTeacherContaniner = mMainView.findViewById(R.id.fl_teacher_video_container);
        mFlStuContaniner = mMainView.findViewById(R.id.fl_student_video_container);
        mTeacherAvatar = (TeacherVideoAvatarView) mMainView.findViewById(R.id.teacher_avatar_view);
        voiceAnim = mMainView.findViewById(R.id.volume_icon);

        // Outline clipping needs API 21, so on older devices the two containers keep square
        // corners. The corner radius is 10dp converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mFlTeacherContaniner.setOutlineProvider(new TextureVideoViewOutlineProvider(ScreenUtil.dpToPx(10.0f)));
            mFlStuContaniner.setOutlineProvider(new TextureVideoViewOutlineProvider(ScreenUtil.dpToPx(10.0f)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mFlTeacherContaniner.setClipToOutline(true);
            mFlStuContaniner.setClipToOutline(true);
        }

        // Both slots get the same pixel size from size. The scaled gap goes on the teacher as a
        // right margin and on the student as a left margin. With a frame width of 469 px, each
        // margin is (469*5)/234.5 = 10 px, for a 20 px gap. The cast to int truncates any
        // fraction.
        LinearLayout.LayoutParams teacherParams = (LinearLayout.LayoutParams) mFlTeacherContaniner.getLayoutParams();
        teacherParams.rightMargin = (int) ((layoutParams.width * 5) / FRAME[0]);
        teacherParams.height = size.getHeight();
        teacherParams.width = size.getWidth();
        mFlTeacherContaniner.setLayoutParams(teacherParams);

        LinearLayout.LayoutParams stuMarginParams = (LinearLayout.LayoutParams) mFlStuContaniner.getLayoutParams();
        stuMarginParams.leftMargin = (int) ((layoutParams.width * 5) / FRAME[0]);
        stuMarginParams.height = size.getHeight();
        stuMarginParams.width = size.getWidth();
        mFlStuContaniner.setLayoutParams(stuMarginParams);

        // The student avatar is created in code and stretched to fill its container, while the
        // teacher avatar comes from the inflated layout.
        mStudentView = new HxLiveUserAvatarView(parentView.getContext());
        mStudentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFlStuContaniner.addView(mStudentView);
        playAnim();

        // The volume icon is as wide as one margin and 105/121 of the frame height. For example, a
        // 242 px frame gives (242*105)/121 = 210 px.
        ViewGroup.LayoutParams params = voiceAnim.getLayoutParams();
        params.width = (int) ((layoutParams.width * 5) / FRAME[0]);
        params.height = (int) ((layoutParams.height * 105) / FRAME[1]);
        voiceAnim.setLayoutParams(params);

        // This writes the gravity into the caller's own layoutParams object before that object is
        // used to attach the frame.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        parentView.addView(mMainView, layoutParams);
    }

    private void playAnim() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 42533, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The Lottie animation reads its images from this assets folder. It loops until release
        // pauses it.
        voiceAnim.setImageAssetsFolder("hx_lianmain_volume/");
        voiceAnim.setAnimation(R.raw.hx_video_micing_volume);
        voiceAnim.setRepeatCount(ValueAnimator.INFINITE);
        voiceAnim.playAnimation();
    }

    /**
     * Either surface may be null. The null checks only skip the visibility and tag step; the value
     * is still passed on to the avatar view. Status is applied again after each surface is added,
     * so the avatar shows its type with the video attached.
     */
    public void addSurfaceView(SurfaceView student, SurfaceView teacher) {
        if (PatchProxy.proxy(new Object[]{student, teacher},this, changeQuickRedirect, false, 42534, new Class[]{SurfaceView.class, SurfaceView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (student != null) {
            student.setVisibility(View.VISIBLE);
            student.setTag(R.id.micing_tag, true);
        }

        if (teacher != null) {
            teacher.setVisibility(View.VISIBLE);
            teacher.setTag(R.id.micing_tag, true);
        }

        mStudentView.addSurfaceView(student);
        mStudentView.changeStatus(mStudentType);

        mTeacherAvatar.addSurfaceView(teacher);
        mTeacherAvatar.changeStatus(mTeacherType);

    }

    /**
     * Resets the in-use tag on any attached surfaces before the avatar views remove them. It then
     * pauses the animation, clears the mic-on user, releases both avatars and removes the frame
     * from the parent.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 42535, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mTeacherAvatar.surfaceView != null) {
            mTeacherAvatar.surfaceView.setTag(R.id.micing_tag, false);
        }

        if (mStudentView.surfaceView != null) {
            mStudentView.surfaceView.setTag(R.id.micing_tag, false);
        }

        if (voiceAnim != null) {
            voiceAnim.pauseAnimation();
        }

        clearMicingUser();

        mStudentView.removeSurfaceView();
        mStudentView.release();
        mTeacherAvatar.removeSurfaceView();
        mTeacherAvatar.release();
        parentView.removeView(mMainView);
    }

    private void clearMicingUser() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 42536, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Passes null where setup passed stuInfo.
        usersManger.updateUserInfoMicOn(null);
    }

    public TeacherVideoAvatarView getTeacherAvatar() {
        return mTeacherAvatar;
    }

    public HxLiveUserAvatarView getStudentAvatar() {
        return mStudentView;
    }
}
