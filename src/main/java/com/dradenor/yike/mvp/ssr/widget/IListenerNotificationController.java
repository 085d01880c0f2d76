package com.dradenor.yike.mvp.ssr.widget;

import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;

/** The listen-in prompt: the teacher's avatar and texts, its listen/ignore taps and the listen result. */
public interface IListenerNotificationController {
    IListenerNotificationController setAvatar(String url);

    IListenerNotificationController setDescText(String descText);

    IListenerNotificationController setSummaryText(String summaryText);

    IListenerNotificationController bindTeacherInfo(TeachingInitroom.RoomInfoItem roomInfoItem);

    IListenerNotificationController setOnClickEvent(IEventCallback callback);

    IListenerNotificationController onListenSuccess();

    IListenerNotificationController onListenFailure();

    /** The prompt's two buttons. */
    interface IEventCallback {
        void onListen();

        void onOff();
    }
}
