package com.dradenor.yike.mvp.common.videolistener;

import android.content.Context;

import com.baidu.homework.livecommon.baseroom.model.StyleConfigDTO.FastmodeOwnStreamDTO;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.video.VideoListenerImpl;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;

/**
 * The own stream's listener in the maths rooms, where the own camera shows as a local preview:
 * the room restored, or the own stream dropped, resets the own box; a variant says how (resetView,
 * dealOwnStreamFastMode) and which box is the own one.
 */
public abstract class MathPreviewModeStudentVideoListenerImpl extends VideoListenerImpl {
    protected final Context context;
    protected final MvpVideoPlayerPresenter videoPlayerPresenter;
    protected final UserStatusManager userStatusManager;
    protected final long courseId;
    protected final long lessonId;
    /** The stream the event being handled is about (null: a local event, the own one). */
    private String eventStreamId;

    public MathPreviewModeStudentVideoListenerImpl(Context context, MvpVideoPlayerPresenter videoPlayerPresenter,
                                                   UserStatusManager userStatusManager, long courseId, long lessonId) {
        this.context = context;
        this.videoPlayerPresenter = videoPlayerPresenter;
        this.userStatusManager = userStatusManager;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    public abstract BaseVideoAvatarView queryOwnerAvatarView();

    /** Puts the own box back to its start state for the current mode. */
    public abstract void resetView();

    /** Applies fast mode's own-stream config to the stream and the box. */
    public abstract void dealOwnStreamFastMode();

    /** Fast mode's own-stream config where the lesson names none: no preview, no video, no audio. */
    public FastmodeOwnStreamDTO getFastmodeConf() {
        return new FastmodeOwnStreamDTO();
    }

    /** Whether the event being handled is about the student's own stream. */
    public boolean isSelf() {
        return eventStreamId == null || eventStreamId.equals(userStatusManager.getOwnUserInfo().streamId);
    }

    @Override
    public void onRestoreStudentState() {
        resetView();
    }

    @Override
    public void onRemoteUserUnpublish(String streamId) {
        eventStreamId = streamId;
        try {
            resetView();
        } finally {
            eventStreamId = null;
        }
    }
}
