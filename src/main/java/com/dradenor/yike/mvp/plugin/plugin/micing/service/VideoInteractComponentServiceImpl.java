package com.dradenor.yike.mvp.plugin.plugin.micing.service;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.ApplyMic;
import com.baidu.homework.common.net.model.v1.CancelApplyMic;
import com.baidu.homework.common.net.model.v1.MathVideoMicLcsBean;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentServiceV2;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.permission.PermissionCheck;
import com.dradenor.yike.mvp.plugin.plugin.micing.MathVideoFrame;
import com.dradenor.yike.mvp.students.me.math.service.IOwnerComponentService;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;

import org.webrtc.SurfaceViewRenderer;

/**
 * The room's mic-link video: its signal (VideoInteractMessageHandler) opens the frame in the room's bottom-left
 * corner, tells which student is picked (the own camera's preview, or the student's stream on the RTC stand-in)
 * and when the link ends; the frame's button raises and takes back the hand (the voice link's hand requests),
 * and its no-permission picture asks for the camera and microphone.
 */
public class VideoInteractComponentServiceImpl extends AbsComponentServiceV2 implements IVideoInteractComponentService,
        MathVideoFrame.FrameEvent, MathVideoFrame.RaiseOpearteListener {
    private final FragmentActivity activity;
    private final ViewGroup room;
    private final MvpVideoPlayerPresenter presenter;
    private final long lessonId;
    private MathVideoFrame frame;
    private MathVideoMicLcsBean picked;
    private long applyId;

    public VideoInteractComponentServiceImpl(RoomComponentContext context, ViewGroup room, MvpVideoPlayerPresenter presenter,
                                             long lessonId) {
        super(context);
        this.activity = context.getActivity();
        this.room = room;
        this.presenter = presenter;
        this.lessonId = lessonId;
        registerReceiver(new VideoInteractMessageHandler(this));
    }

    void onSignal(MathVideoMicLcsBean bean) {
        if (bean.status == 1) {
            if (frame == null) {
                frame = new MathVideoFrame(activity, room, new FrameLayout.LayoutParams(ScreenUtil.dp2px(160),
                        ScreenUtil.dp2px(150)), bean, this, this);
            }
            frame.updateTitle(bean.title);
            return;
        }
        if (frame == null) {
            return;
        }
        switch (bean.status) {
            case 2:
                endLink();
                picked = bean;
                frame.setUser(bean);
                frame.showConnectingView();
                frame.micingSuccess(video(bean), true);
                break;
            case 3:
                endLink();
                frame.setUser(null);
                frame.showWaitingConnectView();
                frame.changeMicOperateStatus(2, true);
                break;
            case 4:
                frame.netError();
                break;
            case 0:
                endLink();
                frame.release();
                frame = null;
                break;
            default:
                L.e("VideoInteract", "unknown status " + bean.status);
        }
    }

    /** The picked student's video: the own camera (published) or the student's stream. */
    private View video(MathVideoMicLcsBean bean) {
        if (bean.studentUid == LiveApp.getUserInfo().getUid()) {
            presenter.startPublish(true);
            return presenter.startPreview();
        }
        presenter.subscribeStreamId(String.valueOf(bean.studentUid), "");
        return new SurfaceViewRenderer(activity);
    }

    /** The frame lets the video go: a preview that the own box showed before the pick goes back to it, still running. */
    private void endLink() {
        if (picked != null && picked.studentUid == LiveApp.getUserInfo().getUid()) {
            IOwnerComponentService own = ComponentServiceManager.getInstance().getService(IOwnerComponentService.class);
            BaseVideoAvatarView box = own == null ? null : own.getOwnerAvatarView();
            if (box != null && presenter.isPreviewing() && box.surfaceView == presenter.getPreview()) {
                box.addSurfaceView(box.surfaceView);
            } else {
                presenter.stopPreview();
                presenter.startPublish(false);
            }
        }
        picked = null;
        frame.removeSurfaceView();
    }

    @Override
    public boolean isShowing() {
        return frame != null;
    }

    @Override
    public void opearte() {
        MathVideoFrame current = frame;
        long uid = LiveApp.getUserManager().getUid();
        if (current.getCurrentRaiseHandStatus() == 1) {
            SwitchRequestHelper.send(activity, ApplyMic.Input.buildInput(uid, lessonId), new RequestSender.ResponseListener<ApplyMic>() {
                @Override
                public void onResponse(ApplyMic response) {
                    applyId = response.applyId;
                    current.changeMicOperateStatus(1, false);
                }
            }, new Failed(current));
        } else {
            SwitchRequestHelper.send(activity, CancelApplyMic.Input.buildWebSocketInput(uid, lessonId, applyId),
                    new RequestSender.ResponseListener<CancelApplyMic>() {
                        @Override
                        public void onResponse(CancelApplyMic response) {
                            current.changeMicOperateStatus(response.cancelled == 1 ? 2 : 1, false);
                        }
                    }, new Failed(current));
        }
    }

    @Override
    public void onPermissionClicked() {
        MathVideoFrame current = frame;
        PermissionCheck.checkPermission(activity, granted -> current.onPermissionSuccess(), refused -> current.onPermissionFail(),
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (frame != null) {
            frame.release();
            frame = null;
        }
        super.onDestroy(owner);
    }

    /** A failed hand request leaves the button as it was, usable again. */
    private static final class Failed extends RequestSender.ErrorListener {
        private final MathVideoFrame frame;

        Failed(MathVideoFrame frame) {
            this.frame = frame;
        }

        @Override
        public void onErrorResponse(ApiResponse error) {
            frame.changeMicOperateStatus(0, true);
        }
    }
}
