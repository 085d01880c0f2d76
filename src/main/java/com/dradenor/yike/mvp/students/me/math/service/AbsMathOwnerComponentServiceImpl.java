package com.dradenor.yike.mvp.students.me.math.service;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.baidu.homework.livecommon.baseroom.model.StyleConfigDTO.FastmodeOwnStreamDTO;
import com.baidu.homework.router.service.PermissionCallback;
import com.dradenor.yike.mvp.common.videolistener.MathPreviewModeStudentVideoListenerImpl;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.plugin.permission.dialog.PermissionHelper;
import com.dradenor.yike.mvp.plugin.permission.util.PermissionCheckUtil;
import com.dradenor.yike.mvp.students.me.math.MathOwnerComponentDiffConfigure;
import com.dradenor.yike.mvp.students.me.math.MathOwnerPlugin;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseAvatarView;
import com.dradenor.yike.mvp.view.TeacherVideoAvatarView;

/**
 * The maths rooms' own video: the variant's own box in the course area, showing the camera's
 * preview while the camera is allowed and the room is not in fast mode (a tap on the box without
 * the permission asks for it); fast mode, the room restored or the own stream dropped hand the
 * box to the variant's video listener.
 */
public abstract class AbsMathOwnerComponentServiceImpl extends AbsComponentService implements IOwnerComponentService {
    private static final int VIDEO_LISTENER_KEY = 0x6f776e;

    protected final Context context;
    protected final MvpVideoPlayerPresenter videoPlayerPresenter;
    protected final UserStatusManager userStatusManager;
    protected final long courseId;
    protected final long lessonId;
    protected MathOwnerPlugin plugin;
    protected TeacherVideoAvatarView ownerVideoAvatarView;
    protected MathPreviewModeStudentVideoListenerImpl videoListener;

    public AbsMathOwnerComponentServiceImpl(ControllerProvider controllerProvider, MvpVideoPlayerPresenter videoPlayerPresenter,
                                            ViewGroup courseContainer, UserStatusManager userStatusManager, long courseId, long lessonId) {
        super(controllerProvider);
        this.context = controllerProvider.getActivity();
        this.videoPlayerPresenter = videoPlayerPresenter;
        this.userStatusManager = userStatusManager;
        this.courseId = courseId;
        this.lessonId = lessonId;
        ownerVideoAvatarView = configDiffConfigure().configStudentAvatarView(context);
        plugin = new MathOwnerPlugin(courseContainer, ownerVideoAvatarView, userStatusManager.getOwnUserInfo());
        ownerVideoAvatarView.setCameraClickListener(v -> askCamera());
        videoListener = initialVideoListener();
        videoPlayerPresenter.addListeners(VIDEO_LISTENER_KEY, videoListener);
        applyFastMode(LivingRoomViewModel.isFastMode(context));
        // the control bar's fast mode button switches the own video off and on
        LivingRoomViewModel.getInstance((FragmentActivity) context).fastModeState.observe((FragmentActivity) context,
                fast -> applyFastMode(Boolean.TRUE.equals(fast)));
    }

    private void applyFastMode(boolean fast) {
        if (fast) {
            videoListener.resetView();
            // a lesson whose fast mode keeps the preview shows it again, with the config's video and audio
            FastmodeOwnStreamDTO conf = videoListener.getFastmodeConf();
            if (conf != null && conf.preview == 1) {
                showOwnVideo();
                videoListener.dealOwnStreamFastMode();
            }
        } else {
            showOwnVideo();
        }
    }

    public abstract MathOwnerComponentDiffConfigure configDiffConfigure();

    public abstract MathPreviewModeStudentVideoListenerImpl initialVideoListener();

    @Override
    @SuppressWarnings("unchecked")
    public <AvatarView extends BaseAvatarView> AvatarView getOwnerAvatarView() {
        return plugin == null ? null : (AvatarView) plugin.getOwnerAvatarView();
    }

    /** Ends the own box's part in the current interaction without any feedback: the variant clears what it showed. */
    public void forceFinishNoneAnyFeedback() {
    }

    /** The camera's preview in the own box, or the no-permission view that asks for it. */
    protected void showOwnVideo() {
        if (!PermissionCheckUtil.hasCameraPermissions((Activity) context)) {
            ownerVideoAvatarView.changeStatus(TeacherVideoAvatarView.TeacherType.NO_PERMISSION_VIEW);
            return;
        }
        ownerVideoAvatarView.addSurfaceView(videoPlayerPresenter.startPreview());
        ownerVideoAvatarView.setCameraClickListener(v -> askCamera());
        videoPlayerPresenter.muteLocalVideo(false);
        videoPlayerPresenter.muteLocalAudio(false);
        videoPlayerPresenter.startPublish(true);
        ownerVideoAvatarView.changeStatus(TeacherVideoAvatarView.TeacherType.MAIN_VIEW);
    }

    private void askCamera() {
        new PermissionHelper((Activity) context).applyCameraPermissionWithDialog((Activity) context, new PermissionCallback() {
            @Override
            public void onPermissionSuccess() {
                if (!LivingRoomViewModel.isFastMode(context)) {
                    showOwnVideo();
                }
            }

            @Override
            public void onPermissionFail() {
            }

            @Override
            public void onHasAlwaysDeniedPermissionFail() {
            }
        });
    }

    @Override
    public void release() {
        videoPlayerPresenter.removeListernr(VIDEO_LISTENER_KEY);
        super.release();
    }
}
