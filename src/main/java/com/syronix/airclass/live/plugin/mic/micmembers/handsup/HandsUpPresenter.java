package com.syronix.airclass.live.plugin.mic.micmembers.handsup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.syronix.airclass.live.plugin.mic.MicPlugin;
import com.syronix.airclass.live.plugin.mic.api.MicStreamPlugin;
import com.syronix.airclass.live.plugin.mic.micmembers.MicPermissionDialog;

/**
 * The raise-hand button's logic. Status 0: no hand; 1: the mic request is going out; 2: the hand is
 * up (the mic link is open); 3: this student is speaking. A tap with no hand raises one (after the
 * microphone permission, else the permission dialog shows), a tap on a raised hand takes it back.
 */
public class HandsUpPresenter {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_APPLYING = 1;
    public static final int STATUS_APPLIED = 2;
    public static final int STATUS_SPEAKING = 3;
    /** The mic type sent with a raised hand (voice). */
    private static final int MIC_TYPE_VOICE = 1;

    public long liveId;
    public long userId;
    public long applyId;
    public String sessionId;
    public int micMemberIndex;
    public long startTime;
    public final ActionLogger actionLogger = new ActionLogger();

    private final MicPlugin plugin;
    private HandsUpView view;
    private Context context;
    private int status;
    private boolean privilege = true;

    public HandsUpPresenter(MicPlugin plugin) {
        this.plugin = plugin;
        MicStreamPlugin info = plugin.getLessonInfo();
        liveId = info.mLessonId;
        userId = info.micUserId;
        micMemberIndex = info.micMemberIndex;
        sessionId = info.lessonSessionId;
    }

    public void setView(HandsUpView view) {
        this.view = view;
    }

    public void init(Context context) {
        this.context = context;
    }

    public MicStreamPlugin getPlugin() {
        return plugin.getLessonInfo();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isHandsUpApplied() {
        return status == STATUS_APPLIED;
    }

    public void setUserPrivilege(boolean privilege) {
        this.privilege = privilege;
    }

    public boolean hasUserPrivilege() {
        return privilege;
    }

    public void applyHandsUp() {
        if (status == STATUS_APPLIED) {
            new CancelHandsUpRequest(this).cancelApply();
            plugin.stopMic();
            view.cancelHandsUpAnim();
            return;
        }
        if (status != STATUS_NONE || !privilege) {
            return;
        }
        MicStreamPlugin info = plugin.getLessonInfo();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            MicPermissionDialog.getInstance().showPermissionDialog(info.mActivity, info.mLessonId, info.mCourseId);
            return;
        }
        status = STATUS_APPLYING;
        startTime = System.currentTimeMillis();
        applyId = 0;
        view.startHandsUpAnimation();
        actionLogger.logMicAction("mic_apply", "[lesson=" + liveId + "]");
        plugin.requestMic(MIC_TYPE_VOICE);
    }

    /** The mic link of a raised hand is open: the hand is up. */
    public void onMicConnected() {
        if (status == STATUS_APPLYING) {
            status = STATUS_APPLIED;
            view.iceSuccessConnected();
        }
    }

    /** Logs each step of the mic flow as an event. */
    public static class ActionLogger {
        public void logMicAction(String action, String detail) {
            StatisticsLogger.logEvent(action, new String[]{"detail", detail});
        }
    }
}
