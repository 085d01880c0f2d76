package com.dradenor.yike.mvp.grouptitle.service;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.api.ComponentContext;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.grouptitle.abs.IGroupTitleRequester;

/**
 * The room's group title as a room service: the variant's requester names the title's layout and
 * container; the title is put there when the service is created and taken out when the room ends.
 */
public abstract class AbsGroupTitleComponentServiceImpl extends AbsComponentService {
    protected final ViewGroup container;
    protected final UserStatusManager userStatusManager;
    protected final long classId;
    protected final long lessonId;
    protected final View titleView;

    public AbsGroupTitleComponentServiceImpl(ComponentContext iComponent, ViewGroup container, UserStatusManager userStatusManager,
                                             long classId, long lessonId) {
        super(iComponent);
        this.container = container;
        this.userStatusManager = userStatusManager;
        this.classId = classId;
        this.lessonId = lessonId;
        IGroupTitleRequester requester = configGroupTitleRequester();
        ViewGroup parent = requester.configContainer();
        titleView = LayoutInflater.from(parent.getContext()).inflate(requester.configLayoutId(), parent, false);
        parent.addView(titleView);
        requester.configUIDetail();
    }

    public abstract IGroupTitleRequester configGroupTitleRequester();

    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        super.onDestroy(owner);
        if (titleView.getParent() instanceof ViewGroup) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
    }
}
