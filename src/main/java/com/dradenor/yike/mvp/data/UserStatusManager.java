package com.dradenor.yike.mvp.data;

import com.baidu.homework.common.net.model.v1.InteractResultLcsBean;
import com.baidu.homework.common.net.model.v1.VideoMicUpLcs;
import com.dradenor.yike.mvp.view.LottieAnimationType;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.homework.livecommon.LiveApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The room's users and their streams: each uid's stream id, split into the teacher's and the students'. */
public class UserStatusManager {
    private final Map<Long, String> studentStreams = new HashMap<>();
    private final Map<Long, String> teacherStreams = new HashMap<>();
    /** Each user's answer to the current interaction, and the state animation their avatar shows. */
    private final Map<Long, InteractResultLcsBean> interactResults = new HashMap<>();
    private final Map<Long, LottieAnimationType> avatarAnimations = new HashMap<>();

    private final AudioStrategy audioStrategy = new AudioStrategy();
    /** The room's teacher, as the mic link shows them. */
    public final TeacherInfo teacherInfo = new TeacherInfo();
    /** The student linked to the teacher's video, while one is. */
    private UserItem micOnUser;
    /** The lesson's status: -1 unknown, 0 before class, 1 in class (RoomStatusConstant.LIVING), 2 after class. */
    public int liveStatus = -1;
    private final List<UserStatusChangeListener> changeListeners = new ArrayList<>();

    /** Told when the room's state changes. */
    public interface UserStatusChangeListener {
        void onLessonStatusUpdate();
    }

    /** A listener that takes only the changes it overrides. */
    public static class DefaultUserStatusChangeListenerImpl implements UserStatusChangeListener {
        @Override
        public void onLessonStatusUpdate() {
        }
    }

    /** Sets the lesson's status; a change is told to each listener. */
    public void setLiveStatus(int status) {
        if (status == liveStatus) {
            return;
        }
        liveStatus = status;
        for (UserStatusChangeListener listener : new ArrayList<>(changeListeners)) {
            listener.onLessonStatusUpdate();
        }
    }

    public void addChangeListener(UserStatusChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removeChangeListener(UserStatusChangeListener listener) {
        changeListeners.remove(listener);
    }

    /** A user of the room as its boxes show them. */
    public static class UserItem extends com.baidu.homework.livecommon.baseroom.component.viewmodel.UserItem {
    }

    /** The room's teacher: their stream, picture and name. */
    public static class TeacherInfo {
        public String streamId = "";
        public String avatar = "";
        public String name = "";
    }

    /** Makes the given student the one linked to the teacher's video (null: nobody is) and answers their item. */
    public UserItem updateUserInfoMicOn(VideoMicUpLcs info) {
        micOnUser = null;
        if (info != null) {
            micOnUser = new UserItem();
            micOnUser.uid = info.uid;
            micOnUser.nickName = info.name;
            micOnUser.avatar = info.avatar;
            micOnUser.streamId = info.streamId;
            micOnUser.onlineStatus = 1;
            micOnUser.streamStatus = info.streamId == null || info.streamId.isEmpty() ? 0 : 1;
            putStudentStream(info.uid, info.streamId);
        }
        return micOnUser;
    }

    public UserItem getMicOnUser() {
        return micOnUser;
    }

    /** The audio route while students talk on stage. */
    public AudioStrategy getAudioStrategy() {
        return audioStrategy;
    }

    /** The logged-in student as the room shows them: uid, name, avatar and their stream, where they have one. */
    public UserItem getOwnUserInfo() {
        UserItem own = new UserItem();
        own.uid = LiveApp.getUserManager().getUid();
        com.baidu.homework.common.net.model.v1.LiveUserInfo self = LiveApp.getInstance().getSelfInfo();
        if (self != null) {
            own.nickName = self.uname;
            own.avatar = self.avatar;
        }
        String streamId = studentStreams.get(own.uid);
        if (streamId != null) {
            own.streamId = streamId;
        }
        return own;
    }

    public void putStudentStream(long uid, String streamId) {
        studentStreams.put(uid, streamId);
    }

    public void putTeacherStream(long uid, String streamId) {
        teacherStreams.put(uid, streamId);
    }

    public String queryStreamIdByUid(long uid) {
        String streamId = studentStreams.get(uid);
        return streamId != null ? streamId : teacherStreams.get(uid);
    }

    public boolean isStudentStream(String streamId) {
        return streamId != null && studentStreams.containsValue(streamId);
    }

    public boolean isTeacherStream(String streamId) {
        return streamId != null && teacherStreams.containsValue(streamId);
    }

    /** Records a user's answer; with showAnimation their avatar takes the given state animation. */
    public void updateInteractResultStaus(InteractResultLcsBean bean, LottieAnimationType type, boolean showAnimation) {
        interactResults.put(bean.uid, bean);
        if (showAnimation) {
            avatarAnimations.put(bean.uid, type);
        }
    }

    /**
     * Puts the audio into call mode while users talk on stage (before) and gives back the mode it
     * found once they leave (after).
     */
    public static class AudioStrategy {
        private int savedMode = AudioManager.MODE_NORMAL;
        private boolean inCall;

        public void before() {
            AudioManager audio = (AudioManager) LiveApp.getApplication().getSystemService(Context.AUDIO_SERVICE);
            if (!inCall && audio != null) {
                savedMode = audio.getMode();
                audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
                inCall = true;
            }
        }

        public void after() {
            AudioManager audio = (AudioManager) LiveApp.getApplication().getSystemService(Context.AUDIO_SERVICE);
            if (inCall && audio != null) {
                audio.setMode(savedMode);
                inCall = false;
            }
        }
    }
}
