/*
 * Supplies the group-title requester for the inherited group-title component service. The
 * requester names the mix_live_group_title layout, hands back the container given to the
 * constructor, and does no further UI setup.
 */
package com.dradenor.yike.mvp.mix.grouptitle;

import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.api.ComponentContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.grouptitle.abs.IGroupTitleRequester;
import com.dradenor.yike.mvp.grouptitle.service.AbsGroupTitleComponentServiceImpl;

public class MixGroupTitleComponentServiceImpl extends AbsGroupTitleComponentServiceImpl {

    /**
     * PatchProxy.proxy checks this hook when each guarded method starts; if the proxy reports the
     * call as supported, its result is used instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MixGroupTitleComponentServiceImpl(ComponentContext iComponent, ViewGroup container, UserStatusManager userStatusManager, long classId,
                                             long lessonId) {
        super(iComponent, container, userStatusManager, classId, lessonId);
    }

    @Override
    public IGroupTitleRequester configGroupTitleRequester() {
        // Unless PatchProxy supplies a result, each call builds a new anonymous requester.
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39715, new Class[0], IGroupTitleRequester.class);
        if (patchInfo.isSupported) {
            return (IGroupTitleRequester) patchInfo.result;
        }
        return new IGroupTitleRequester() {

            // The anonymous requester has its own hook field, separate from the outer class's, so
            // it is patched independently.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int configLayoutId() {
                return R.layout.mix_live_group_title;
            }

            @Override
            public ViewGroup configContainer() {
                PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39716, new Class[0], ViewGroup.class);
                if (patchInfo.isSupported) {
                    return (ViewGroup) patchInfo.result;
                }
                // Reads the outer instance's container field at call time rather than capturing it
                // when the requester is built.
                return MixGroupTitleComponentServiceImpl.this.container;
            }

            @Override
            public void configUIDetail() {

            }
        };
    }
}
