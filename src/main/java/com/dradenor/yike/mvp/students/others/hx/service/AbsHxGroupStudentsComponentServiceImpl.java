package com.dradenor.yike.mvp.students.others.hx.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.students.others.hx.HxGroupStudentComponentDiffConfigure;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;
import com.syronix.player.stream.StreamMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic-link (hx) room's group row: the variant's number of member slots in the container, the
 * own user in the first; a member bound to a slot gets its box, and its stream is pulled when it has
 * one.
 */
public abstract class AbsHxGroupStudentsComponentServiceImpl extends AbsComponentService implements IGroupStudentsComponentService {
    protected final MvpVideoPlayerPresenter mPlayerPresenter;
    protected final ViewGroup groupStudentsContainer;
    protected final UserStatusManager userStatusManager;
    protected final long classId;
    protected final long groupId;
    protected final HxGroupStudentComponentDiffConfigure diffConfigure;
    protected final StreamMode pushStreamMode;
    private final List<BaseVideoAvatarView> slots = new ArrayList<>();

    public AbsHxGroupStudentsComponentServiceImpl(ComponentContext componentContext, MvpVideoPlayerPresenter mPlayerPresenter,
                                                  ViewGroup groupStudentsContainer, UserStatusManager userStatusManager,
                                                  long classId, long groupId) {
        super(componentContext);
        this.mPlayerPresenter = mPlayerPresenter;
        this.groupStudentsContainer = groupStudentsContainer;
        this.userStatusManager = userStatusManager;
        this.classId = classId;
        this.groupId = groupId;
        Context context = groupStudentsContainer.getContext();
        diffConfigure = configDiffConfigure(context);
        pushStreamMode = diffConfigure.configPushStreamMode();
        for (int i = 0; i < diffConfigure.configGroupStudentsSize(); i++) {
            View divider = i > 0 ? diffConfigure.configGroupItemDivider(context, i) : null;
            if (divider != null) {
                groupStudentsContainer.addView(divider);
            }
            ViewGroup item = (ViewGroup) diffConfigure.configLayoutGroupStudentItemView(groupStudentsContainer, i);
            BaseVideoAvatarView avatar = diffConfigure.configStudentAvatarView(context);
            item.addView(avatar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            slots.add(avatar);
        }
        UserStatusManager.UserItem self = new UserStatusManager.UserItem();
        self.uid = LiveApp.getUser().getUid();
        self.onlineStatus = 1;
        bindUser(self);
    }

    public abstract HxGroupStudentComponentDiffConfigure configDiffConfigure(Context context);

    /** Puts a member in its slot (the own user first, the others in the free slots) and pulls its stream. */
    public BaseVideoAvatarView bindUser(UserStatusManager.UserItem user) {
        BaseVideoAvatarView slot = queryUserAvatarView(user.uid);
        for (int i = 0; slot == null && i < slots.size(); i++) {
            if (slots.get(i).getUserItem() == null) {
                slot = slots.get(i);
            }
        }
        if (slot == null) {
            return null;
        }
        slot.setData(user);
        if (user.streamStatus == 1 && user.streamId != null && !user.streamId.isEmpty()) {
            userStatusManager.putStudentStream(user.uid, user.streamId);
            if (user.uid != LiveApp.getUser().getUid()) {
                mPlayerPresenter.subscribeStreamId(user.streamId, "");
            }
        }
        return slot;
    }

    @Override
    public BaseVideoAvatarView queryUserAvatarView(long uid) {
        for (BaseVideoAvatarView slot : slots) {
            if (slot.getUserItem() != null && slot.getUserItem().uid == uid) {
                return slot;
            }
        }
        return null;
    }
}
