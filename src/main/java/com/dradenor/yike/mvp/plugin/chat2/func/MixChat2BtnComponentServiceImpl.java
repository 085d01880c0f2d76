/*
 * Configures the shared chat button component for the bottom-bar layout. It passes the
 * bottom-button layout, the same hot-word and input ids that DefaultImpls returns, and an explicit
 * send container. It overrides no view lookups.
 */
package com.dradenor.yike.mvp.plugin.chat2.func;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.data.UserStatusManager;

public final class MixChat2BtnComponentServiceImpl extends BaseChatBtnComponentServiceImpl {


    public MixChat2BtnComponentServiceImpl(ControllerProvider controller, ViewGroup container, ViewGroup sendContainer, UserStatusManager userStatusManager, long courseId, long lessionId) {
        super(controller, container, sendContainer, userStatusManager, courseId, lessionId,
                (DiffConfigure) new DiffConfigure() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public int configLayout() {
                        return R.layout.mix_chat2_btm_btn;
                    }

                    public int hotWordClickView() {
                        return R.id.frameHotWordParent;
                    }

                    public int inputClickView() {
                        return R.id.btnInput;
                    }
                });
        Intrinsics.checkNotNullParameter(container, "container");
    }

}
