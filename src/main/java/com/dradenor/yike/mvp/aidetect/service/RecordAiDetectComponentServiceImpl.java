/*
 * Supplies the record-mode AI detection service with its configure object. That object tells the
 * shared base class three things: the owner's avatar view, taken from the owner component service;
 * the container component to attach to; and the MATH view layout. Each method first offers the
 * call to PatchProxy and returns the patched result when one is supported.
 */
package com.dradenor.yike.mvp.aidetect.service;

import android.content.Context;

import com.baidu.homework.livecommon.baseroom.component.service.ServiceDescription;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.aidetect.AiViewConfig;
import com.dradenor.yike.mvp.students.me.math.service.IOwnerComponentService;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseAvatarView;

/**
 * Constructor arguments go straight to the abstract base, and only the configure object is
 * specific to this class. MixAiDetectComponentServiceImpl extends it and keeps this configure
 * object.
 */
@ServiceDescription(value = "录播ai")
public class RecordAiDetectComponentServiceImpl extends AbsAiDetectComponentServiceImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecordAiDetectComponentServiceImpl(ControllerProvider controllerProvider, MvpVideoPlayerPresenter videoPlayerPresenter, long courseId, long lessonId) {
        super(controllerProvider, videoPlayerPresenter, courseId, lessonId);
    }

    @Override
    public AiDetectComponentDiffConfigure configDiffConfigure(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36954, new Class[]{Context.class}, AiDetectComponentDiffConfigure.class);
        if (result.isSupported) {
            return (AiDetectComponentDiffConfigure) result.result;
        }
        // A new configure object is built on each call. It holds no state of its own beyond its
        // reference to this service.
        return new AiDetectComponentDiffConfigure() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <AvatarView extends BaseAvatarView> AvatarView configQueryOwnerView() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36955, new Class[0], BaseAvatarView.class);
                if (result.isSupported) {
                    return (AvatarView) result.result;
                }
                // Returns null when no owner component service is registered, so callers must
                // allow for a missing avatar view.
                IOwnerComponentService iOwnerComponentService = ComponentServiceManager.getInstance().getService(IOwnerComponentService.class);
                if (iOwnerComponentService != null) {
                    return iOwnerComponentService.getOwnerAvatarView();
                }
                return null;
            }

            @Override
            public <Container extends AiComponent> Container configComponentServiceAttachToContainer(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36956, new Class[]{Context.class}, AiComponent.class);
                if (result.isSupported) {
                    return (Container) result.result;
                }
                // The container is built from this service and the given context, then cast
                // unchecked to whatever AiComponent type the caller expects.
                return (Container) new RecordAiDetectComponentServiceImplAttachToContainer(RecordAiDetectComponentServiceImpl.this, context);
            }

            @Override
            public AiViewConfig configAiView() {
                // Always MATH, and without a patch check.
                return AiViewConfig.MATH;
            }
        };
    }
}
