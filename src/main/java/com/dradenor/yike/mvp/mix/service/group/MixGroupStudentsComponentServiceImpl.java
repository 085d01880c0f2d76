package com.dradenor.yike.mvp.mix.service.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.students.others.half.hx.service.HalfHxGroupStudentsComponentServiceImpl;
import com.dradenor.yike.mvp.students.others.hx.HxGroupStudentComponentDiffConfigure;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;
import com.syronix.player.stream.StreamMode;

/** The mixed room's group row: the half-body row, whose members' boxes are the mixed room's. */
public class MixGroupStudentsComponentServiceImpl extends HalfHxGroupStudentsComponentServiceImpl {

    public MixGroupStudentsComponentServiceImpl(ComponentContext componentContext, MvpVideoPlayerPresenter mPlayerPresenter, ViewGroup groupStudentsContainer, UserStatusManager userStatusManager, long classId, long groupId) {
        super(componentContext, mPlayerPresenter, groupStudentsContainer, userStatusManager, classId, groupId);
    }

    @Override
    public HxGroupStudentComponentDiffConfigure configDiffConfigure(Context context) {
        final HxGroupStudentComponentDiffConfigure half = super.configDiffConfigure(context);
        return new HxGroupStudentComponentDiffConfigure() {
            @Override
            public <AvatarView extends BaseVideoAvatarView> AvatarView configStudentAvatarView(Context context) {
                return (AvatarView) new MixStudentAvatarView(context);
            }

            @Override
            public int configGroupStudentsSize() {
                return half.configGroupStudentsSize();
            }

            @Override
            public View configLayoutGroupStudentItemView(ViewGroup parent, int viewType) {
                return half.configLayoutGroupStudentItemView(parent, viewType);
            }

            @Override
            public View configGroupItemDivider(Context context, int position) {
                return half.configGroupItemDivider(context, position);
            }

            @Override
            public StreamMode configPushStreamMode() {
                return half.configPushStreamMode();
            }
        };
    }
}
