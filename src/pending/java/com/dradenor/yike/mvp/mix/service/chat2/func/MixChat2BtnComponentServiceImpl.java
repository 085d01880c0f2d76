/*
 * Button-bar component service for the mixed chat that hands its layout and click targets to the
 * base service.
 */
package com.dradenor.yike.mvp.mix.service.chat2.func;

import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.data.UserStatusManager;

public final class MixChat2BtnComponentServiceImpl extends BaseChatBtnComponentServiceImpl {


    public MixChat2BtnComponentServiceImpl(ComponentServiceManager service, final ViewGroup container, ViewGroup chatArea, UserStatusManager userStatusManager, long userId, long classId) {
        // The anonymous configuration picks the mix_chat2_btm_btn layout. Its two id overrides
        // return the same views as the DiffConfigure defaults, so click routing is unchanged.
        super(service, container, chatArea, userStatusManager, userId, classId, new DiffConfigure() {
            @Override
            public int configLayout() {
                return R.layout.mix_chat2_btm_btn;
            }

            @Override
            public int hotWordClickView() {
                return R.id.frameHotWordParent;
            }

            @Override
            public int inputClickView() {
                return R.id.btnInput;
            }
        });
    }


}
