package com.dradenor.yike.mvp.students.others.math.service;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.students.others.math.MathGroupStudentComponentDiffConfigure;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.LiveStudentAvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The maths room's row of classmates: the variant's number of boxes side by side with its divider
 * between them; a classmate put in a box shows there and its stream is pulled when it has one.
 */
public abstract class AbsMathGroupStudentsComponentServiceImpl extends AbsComponentService {
    protected final MvpVideoPlayerPresenter mPlayerPresenter;
    protected final ViewGroup groupStudentsContainer;
    protected final UserStatusManager userStatusManager;
    private final List<LiveStudentAvatarView> boxes = new ArrayList<>();

    public AbsMathGroupStudentsComponentServiceImpl(ComponentContext componentContext, MvpVideoPlayerPresenter mPlayerPresenter,
                                                    ViewGroup groupStudentsContainer, UserStatusManager userStatusManager) {
        super(componentContext);
        this.mPlayerPresenter = mPlayerPresenter;
        this.groupStudentsContainer = groupStudentsContainer;
        this.userStatusManager = userStatusManager;
        Context context = groupStudentsContainer.getContext();
        MathGroupStudentComponentDiffConfigure diffConfigure = configDiffConfigure();
        for (int i = 0; i < diffConfigure.configGroupStudentsSize(); i++) {
            if (i > 0) {
                groupStudentsContainer.addView(diffConfigure.configGroupItemDivider(context));
            }
            LiveStudentAvatarView box = diffConfigure.configStudentAvatarView(context);
            groupStudentsContainer.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            boxes.add(box);
        }
    }

    public abstract MathGroupStudentComponentDiffConfigure configDiffConfigure();

    /** Pulls the stream of the row's main speaker, where the variant has one. */
    public abstract void pullStreamPrimarySpeak(String streamId);

    /** Puts a classmate in the first free box (null: the row is full) and pulls its stream. */
    public LiveStudentAvatarView bindUser(UserStatusManager.UserItem user) {
        for (LiveStudentAvatarView box : boxes) {
            if (box.getUserItem() == null || box.getUserItem().uid == user.uid) {
                box.setData(user);
                if (user.streamStatus == 1 && user.streamId != null && !user.streamId.isEmpty()) {
                    userStatusManager.putStudentStream(user.uid, user.streamId);
                    mPlayerPresenter.subscribeStreamId(user.streamId, "");
                }
                return box;
            }
        }
        return null;
    }
}
