/*
 * Gives the mixed-mode AI detection service its own AiRequester. The requester is an anonymous
 * object that answers the detector's questions from the outer service's state: parent view, device
 * support, the lrvm LiveData, diffConfigure, lesson config and the room and switch fields. It also
 * pushes events outward, to the permission dialog, the control bar's fast-mode button and the
 * intelligent-concern service. Each method first offers the call to PatchProxy and returns the
 * patched result when one is supported.
 */
package com.dradenor.yike.mvp.aidetect.service;

import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.baidu.homework.router.service.PermissionCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.router.ServiceFactory;
import com.dradenor.yike.mvp.aidetect.AiRequester;
import com.dradenor.yike.mvp.aidetect.AiViewConfig;
import com.dradenor.yike.mvp.plugin.bar.service.IControlBarComponentService;
import com.dradenor.yike.mvp.plugin.permission.dialog.PermissionHelper;
import com.dradenor.yike.mvp.plugin.plugin.intelligentconcern.service.IIntelligentConcernService;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;

public class MixAiDetectComponentServiceImpl extends RecordAiDetectComponentServiceImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All four arguments are forwarded unchanged. This class differs from the record variant only
     * through initAiRequester.
     */
    public MixAiDetectComponentServiceImpl(ControllerProvider controllerProvider, MvpVideoPlayerPresenter videoPlayerPresenter, long courseId, long lessonId) {
        super(controllerProvider, videoPlayerPresenter, courseId, lessonId);
    }

    @Override
    public AiRequester initAiRequester() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36938, new Class[0], AiRequester.class);
        if (result.isSupported) {
            return (AiRequester) result.result;
        }
        // The activity is fetched and cast once, when the requester is built, and grantCamera
        // reuses it for the permission dialog. The cast assumes the provider's activity is a
        // LiveBaseActivity.
        final LiveBaseActivity liveBaseActivity = (LiveBaseActivity) getControllerProvider().getActivity();
        return new AiRequester() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ViewGroup getContainer() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36939, new Class[0], ViewGroup.class);
                if (result.isSupported) {
                    return (ViewGroup) result.result;
                }
                return MixAiDetectComponentServiceImpl.this.getAiParentView();
            }

            @Override
            public boolean getCameraPermission() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36945, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // getCameraPermission and hasPermission give the same answer: whether CAMERA is
                // granted. A missing permission service counts as not granted.
                IPermissionCheckService permissionCheckService = ServiceFactory.getService(IPermissionCheckService.class);
                if (permissionCheckService != null) {
                    return permissionCheckService.hasPermissions("android.permission.CAMERA");
                } else {
                    return false;
                }
            }

            @Override
            public boolean hasPermission() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36940, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                IPermissionCheckService permissionCheckService = ServiceFactory.getService(IPermissionCheckService.class);
                if (permissionCheckService != null) {
                    return permissionCheckService.hasPermissions("android.permission.CAMERA");
                } else {
                    return false;
                }
            }

            @Override
            public boolean isSupportDevice() {
                // Reads the outer field on every call and has no patch check, so it always
                // reflects the field's current value.
                return MixAiDetectComponentServiceImpl.this.isSupportDevice;
            }

            @Override
            public void grantCamera() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36943, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The outcome is published through cameraPermissionResult with postValue, so
                // observers receive it on the main thread. Success posts true, and both failure
                // paths, including a permanently denied permission, post false.
                PermissionCallback permissionCallback = new PermissionCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36951, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MixAiDetectComponentServiceImpl.this.lrvm.cameraPermissionResult.postValue(true);
                    }

                    @Override
                    public void onPermissionFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36952, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MixAiDetectComponentServiceImpl.this.lrvm.cameraPermissionResult.postValue(false);
                    }

                    @Override
                    public void onHasAlwaysDeniedPermissionFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36953, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MixAiDetectComponentServiceImpl.this.lrvm.cameraPermissionResult.postValue(false);
                    }
                };
                PermissionHelper permissionHelper = new PermissionHelper(liveBaseActivity);
                permissionHelper.applyCameraPermissionWithDialog(liveBaseActivity, permissionCallback);
                // The plugin is marked as granting right after the dialog is requested, not when
                // the callback fires. This step is skipped when plugin is null.
                if (MixAiDetectComponentServiceImpl.this.plugin != null) {
                    MixAiDetectComponentServiceImpl.this.plugin.setGrantingStatus(true);
                }
            }

            @Override
            public AiViewConfig getAiViewConfig() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36946, new Class[0], AiViewConfig.class);
                if (result.isSupported) {
                    return (AiViewConfig) result.result;
                }
                // Without a diffConfigure the view config falls back to MATH; otherwise the
                // configure object decides.
                if (MixAiDetectComponentServiceImpl.this.diffConfigure == null) {
                    return AiViewConfig.MATH;
                }
                return MixAiDetectComponentServiceImpl.this.diffConfigure.configAiView();
            }

            @Override
            public void startAiHand() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36949, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // While gesture recognition runs, the control bar's fast-mode button is made
                // unclickable. stopAiHand is the counterpart that makes it clickable again. Both
                // do nothing when the control bar service is absent.
                IControlBarComponentService iControlBarComponentService = ComponentServiceManager.getInstance().getService(IControlBarComponentService.class);
                if (iControlBarComponentService != null) {
                    iControlBarComponentService.setFastModeBtnClickable(false, "手势识别不可以使用极速模式: enable = false ");
                }
            }

            @Override
            public void stopAiHand() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36950, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                IControlBarComponentService iControlBarComponentService = ComponentServiceManager.getInstance().getService(IControlBarComponentService.class);
                if (iControlBarComponentService != null) {
                    iControlBarComponentService.setFastModeBtnClickable(true, "手势识别不可以使用极速模式: enable = true ");
                }
            }

            @Override
            public boolean canRecognise() {
                boolean previewAllowed = true;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36942, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // When lrvm, its fastModeState or that state's value is null, fast mode is assumed
                // on. The check then falls through to the stricter lesson-preview test.
                boolean fastModeOn = (MixAiDetectComponentServiceImpl.this.lrvm == null || MixAiDetectComponentServiceImpl.this.lrvm.fastModeState == null || MixAiDetectComponentServiceImpl.this.lrvm.fastModeState.getValue() == null) ? true : MixAiDetectComponentServiceImpl.this.lrvm.fastModeState.getValue().booleanValue();
                // The checks run in order. An unsupported device toasts and returns false. With
                // fast mode off, recognition is allowed. With fast mode on, it is allowed only if
                // the lesson's fastmodeOwnStream.preview is 1. For example, fast mode on with
                // preview 0 shows the fast-mode toast and returns false.
                if (!isSupportDevice()) {
                    ToastUtils.showToast("当前设备性能较低，暂不支持手势识别互动哦");
                    return false;
                } else if (!fastModeOn) {
                    return true;
                } else {
                    // Looks up the cached lesson data by the outer courseId and lessonId, then
                    // walks down to the fast-mode preview flag.
                    if (InitRoomCache.getInstance().getLessonValue(MixAiDetectComponentServiceImpl.this.courseId, MixAiDetectComponentServiceImpl.this.lessonId).studentTplConf.styleConfigDTO.fastmodeOwnStream.preview != 1) {
                        previewAllowed = false;
                    }
                    if (previewAllowed) {
                        return true;
                    }
                    ToastUtils.showToast("当前设备处于极速模式，暂时无法参与互动哦");
                    return false;
                }
            }

            @Override
            public boolean isFastMode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36944, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Returns the current unboxed fastModeState value.
                return MixAiDetectComponentServiceImpl.this.lrvm.fastModeState.getValue().booleanValue();
            }

            @Override
            public void onRecognisedNear(String message) {
                // A "too near" recognition is passed on as its message to the intelligent-concern
                // service, when that service is registered.
                if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 36941, new Class[]{String.class}, Void.TYPE).isSupported) {
                    IIntelligentConcernService iIntelligentConcernService = ComponentServiceManager.getInstance().getService(IIntelligentConcernService.class);
                    if (iIntelligentConcernService != null) {
                        iIntelligentConcernService.tooNear(message);
                    }
                }
            }

            @Override
            public void onRecognisedConcern(int concern) {
            }

            @Override
            public MvpVideoPlayerPresenter getVideoPresenter() {
                // Exposes the outer service's video player presenter to the detector, with no
                // patch check.
                return MixAiDetectComponentServiceImpl.this.videoPlayerPresenter;
            }

            @Override
            public boolean supportConcern() {
                boolean supported = false;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36948, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // supportConcern and supportDistance share one rule: roomMode must not be 1, both
                // device checks must pass, and aiDistinguishSwitch must equal 1. For example,
                // roomMode 0 with the switch at 1 and both device checks true gives true; the same
                // state with the switch at 0 gives false.
                if (MixAiDetectComponentServiceImpl.this.roomMode != 1 && isSupportDevice() && MixAiDetectComponentServiceImpl.this.aiDistinguishSwitch == 1 && MixAiDetectComponentServiceImpl.this.isAutoAiSupportDevice()) {
                    supported = true;
                }
                return supported;
            }

            @Override
            public boolean supportDistance() {
                boolean supported = false;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36947, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // The same four conditions as supportConcern, in the same order.
                if (MixAiDetectComponentServiceImpl.this.roomMode != 1 && isSupportDevice() && MixAiDetectComponentServiceImpl.this.aiDistinguishSwitch == 1 && MixAiDetectComponentServiceImpl.this.isAutoAiSupportDevice()) {
                    supported = true;
                }
                return supported;
            }
        };
    }
}
