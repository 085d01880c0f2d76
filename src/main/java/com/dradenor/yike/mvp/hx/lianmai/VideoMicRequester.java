package com.dradenor.yike.mvp.hx.lianmai;

import com.baidu.homework.common.net.model.v1.VideoMicUpLcs;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.HxLiveUserAvatarView;
import com.dradenor.yike.mvp.view.TeacherVideoAvatarView;

import java.util.HashSet;
import java.util.Set;

/**
 * The streams of a mic link: pulls the linked student's and the teacher's video (the own video is
 * published instead), and tells from them what each box of the link shows.
 */
public class VideoMicRequester {
    private final MvpVideoPlayerPresenter presenter;
    private final UserStatusManager users;
    /** The streams of the link that play. */
    private final Set<String> playing = new HashSet<>();

    public VideoMicRequester(MvpVideoPlayerPresenter presenter, UserStatusManager users) {
        this.presenter = presenter;
        this.users = users;
    }

    /** Starts the link's streams: the student's (or the own publish) and the teacher's. */
    public void pull(VideoMicUpLcs student) {
        if (student.uid == LiveApp.getInstance().getSelfStreamId()) {
            presenter.startPublish(true);
            playing.add(student.streamId);
        } else {
            play(student.streamId);
        }
        play(users.teacherInfo.streamId);
    }

    /** Ends the link's student stream: the own publish stops, another student's audio is muted. */
    public void stop(VideoMicUpLcs student) {
        playing.remove(student.streamId);
        if (student.uid == LiveApp.getInstance().getSelfStreamId()) {
            presenter.startPublish(false);
        } else if (student.streamId != null && !student.streamId.isEmpty()) {
            presenter.muteId(true, student.streamId, 1);
        }
    }

    private void play(String streamId) {
        if (streamId != null && !streamId.isEmpty()) {
            presenter.subscribeStreamId(streamId, "");
            presenter.muteId(false, streamId, 1);
            playing.add(streamId);
        }
    }

    public HxLiveUserAvatarView.OtherStuType getStudentType(String streamId) {
        return playing.contains(streamId) ? HxLiveUserAvatarView.OtherStuType.MAIN : HxLiveUserAvatarView.OtherStuType.NO_VIDEO;
    }

    public TeacherVideoAvatarView.TeacherType getTeacherType() {
        return playing.contains(users.teacherInfo.streamId) ? TeacherVideoAvatarView.TeacherType.MAIN_VIEW
                : TeacherVideoAvatarView.TeacherType.DEFAULT_VIEW;
    }
}
