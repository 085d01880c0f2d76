package com.dradenor.yike.mvp;

import com.baidu.homework.livecommon.baseroom.RoomBaseActivity;
import com.dradenor.lcs.LongConnection;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.message.MvpMessageDispather;
import com.dradenor.yike.mvp.page.BasePageFragment;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.video.message.MediaMessage;
import com.syronix.player.stream.ISubscribeStreamModeSetting;

/**
 * Runs one room page: shows the living fragment that the room's kind gives (generateLivingFragment)
 * and, while the page lives, takes the lesson's signals from the long connection to the room's
 * handlers.
 */
public abstract class MvpController implements LongConnection.Listener {
    /** Whether the student's own voice is being published (a PK turns it on). */
    public static boolean publishVoice;

    protected final MvpMainActivity activity;
    protected final MvpData mvpData;
    private final UserStatusManager userStatusManager;
    private BasePageFragment livingFragment;

    public MvpController(MvpMainActivity mvpMainActivity, MvpData mvpData) {
        this.activity = mvpMainActivity;
        this.mvpData = mvpData;
        if (mvpData.mUserStatusManager == null) {
            mvpData.mUserStatusManager = new UserStatusManager();
        }
        this.userStatusManager = mvpData.mUserStatusManager;
    }

    public abstract BasePageFragment generateLivingFragment();

    /** The mode each stream is pulled in; none set pulls every stream as a live stream. */
    public ISubscribeStreamModeSetting configISubscribeStreamModeSetting() {
        return null;
    }

    public MvpData getData() {
        return mvpData;
    }

    public UserStatusManager getUserStatusManager() {
        return userStatusManager;
    }

    public BasePageFragment getLivingFragment() {
        return livingFragment;
    }

    public void start(int containerId) {
        livingFragment = generateLivingFragment();
        livingFragment.bind(mvpData, userStatusManager, new MvpVideoPlayerPresenter(activity, configISubscribeStreamModeSetting()));
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, livingFragment).commitNow();
        LongConnection.join(mvpData.lessonId, this);
    }

    @Override
    public void onSignal(int sigNo, long msgId, long time, String body) {
        RoomBaseActivity.L.i("MvpController", "signal " + sigNo);
        MediaMessage message = new MediaMessage();
        message.sig_no = sigNo;
        message.msg_id = msgId;
        message.time = time;
        message.msg = body;
        MvpMessageDispather.getInstance().dispatchMessage(message);
    }

    public void onDestroy() {
        LongConnection.leave(mvpData.lessonId, this);
    }
}
