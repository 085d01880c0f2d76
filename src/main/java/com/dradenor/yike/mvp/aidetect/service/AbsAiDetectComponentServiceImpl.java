package com.dradenor.yike.mvp.aidetect.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.baseroom.util.SwitchConfigUtil;
import com.dradenor.permission.PermissionCheck;
import com.dradenor.yike.mvp.aidetect.AiDetectPlugin;
import com.dradenor.yike.mvp.aidetect.AiRequester;
import com.dradenor.yike.mvp.aidetect.AiViewConfig;
import com.dradenor.yike.mvp.plugin.permission.util.PermissionCheckUtil;
import com.dradenor.yike.mvp.util.deviceperformance.MvpDevPerCheckHelper;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.syronix.ai.ZybAISDK;


/**
 * The room's AI detection service: drives the detection plugin over the own camera with the
 * variant's requester (the room's camera, fast mode, device and switches), shows its views where
 * the variant's diff configure says, and hands it the answers to the camera requests. The
 * distance and attention checks run from the start where the lesson's aiDistinguishSwitch is on
 * and the device and engine can; gesture detection runs between startHand and stopHand.
 */
public abstract class AbsAiDetectComponentServiceImpl extends AbsComponentService {
    /** The lesson's init switch that turns the distance and attention checks on (status 1). */
    static final String AI_DISTINGUISH_SWITCH = "aiDistinguishSwitch";

    protected final long courseId;
    protected final long lessonId;
    protected final MvpVideoPlayerPresenter videoPlayerPresenter;
    protected final LivingRoomViewModel lrvm;
    protected final boolean isSupportDevice;
    protected final int roomMode;
    protected final int aiDistinguishSwitch;
    protected AiDetectComponentDiffConfigure diffConfigure;
    protected AiComponent aiComponent;
    protected AiDetectPlugin plugin;

    public AbsAiDetectComponentServiceImpl(ControllerProvider controllerProvider, MvpVideoPlayerPresenter videoPlayerPresenter,
                                           long courseId, long lessonId) {
        super(controllerProvider);
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.videoPlayerPresenter = videoPlayerPresenter;
        Activity activity = controllerProvider.getActivity();
        lrvm = LivingRoomViewModel.getInstance((FragmentActivity) activity);
        isSupportDevice = !MvpDevPerCheckHelper.isDevLowPerFastMode(activity);
        roomMode = RoomData.getCurrentRoomMode(courseId, lessonId);
        aiDistinguishSwitch = SwitchConfigUtil.getSwitchValue(courseId, lessonId, AI_DISTINGUISH_SWITCH);
        diffConfigure = configDiffConfigure(activity);
        aiComponent = diffConfigure.configComponentServiceAttachToContainer(activity);
        plugin = new AiDetectPlugin(initAiRequester());
        lrvm.cameraPermissionResult.observe((FragmentActivity) activity, granted -> plugin.onCameraPermission(Boolean.TRUE.equals(granted)));
        plugin.startAuto();
    }

    public abstract AiDetectComponentDiffConfigure configDiffConfigure(Context context);

    public ControllerProvider getControllerProvider() {
        return controllerProvider;
    }

    /** The view the AI views show in (null while the variant has none). */
    public ViewGroup getAiParentView() {
        return aiComponent == null ? null : aiComponent.getContainer();
    }

    /** Whether the detection engine runs on this device (its models loaded). */
    public boolean isAutoAiSupportDevice() {
        return ZybAISDK.getInitStatus() == 0;
    }

    /** Starts gesture detection for an interaction; false where it can't start now (see AiDetectPlugin.startHand). */
    public boolean startHand(AiDetectPlugin.HandListener listener) {
        return plugin.startHand(listener);
    }

    public void stopHand() {
        plugin.stopHand();
    }

    /**
     * The requester of a recorded lesson: the camera asked for without a dialog, no fast mode and no
     * distance or attention checks (so nothing to tell of them).
     */
    public AiRequester initAiRequester() {
        Activity activity = controllerProvider.getActivity();
        return new AiRequester() {
            @Override
            public ViewGroup getContainer() {
                return getAiParentView();
            }

            @Override
            public boolean getCameraPermission() {
                return hasPermission();
            }

            @Override
            public boolean hasPermission() {
                return PermissionCheckUtil.hasCameraPermissions(activity);
            }

            @Override
            public boolean isSupportDevice() {
                return isSupportDevice;
            }

            @Override
            public void grantCamera() {
                plugin.setGrantingStatus(true);
                PermissionCheck.checkPermission(activity, granted -> lrvm.cameraPermissionResult.postValue(true),
                        refused -> lrvm.cameraPermissionResult.postValue(false), Manifest.permission.CAMERA);
            }

            @Override
            public AiViewConfig getAiViewConfig() {
                return diffConfigure.configAiView();
            }

            @Override
            public void startAiHand() {
            }

            @Override
            public void stopAiHand() {
            }

            @Override
            public boolean canRecognise() {
                return isSupportDevice;
            }

            @Override
            public boolean isFastMode() {
                return false;
            }

            @Override
            public void onRecognisedNear(String msg) {
            }

            @Override
            public void onRecognisedConcern(int concern) {
            }

            @Override
            public MvpVideoPlayerPresenter getVideoPresenter() {
                return videoPlayerPresenter;
            }

            @Override
            public boolean supportConcern() {
                return false;
            }

            @Override
            public boolean supportDistance() {
                return false;
            }
        };
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        plugin.release();
        super.onDestroy(owner);
    }
}
