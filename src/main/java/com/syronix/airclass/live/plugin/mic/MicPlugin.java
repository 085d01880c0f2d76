package com.syronix.airclass.live.plugin.mic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.common.net.model.v1.MicMemberModel;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.streamplayer.LivePlayerCallback;
import com.dradenor.streamplayer.StreamPlayer;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;
import com.syronix.airclass.live.plugin.mic.api.MicStreamPlugin;
import com.syronix.airclass.live.plugin.mic.api.MicViewController;
import com.syronix.airclass.live.plugin.mic.api.MicViewProvider;
import com.syronix.airclass.live.plugin.mic.micmembers.MicMemberPresenter;
import com.syronix.airclass.live.plugin.mic.micmembers.MicMembersView;
import com.syronix.airclass.live.plugin.mic.micmembers.MicPermissionDialog;
import com.syronix.airclass.live.plugin.mic.micmembers.MicStreamController;
import com.syronix.airclass.live.plugin.mic.micmembers.handsup.HandsUpPresenter;
import com.syronix.airclass.live.plugin.mic.micmembers.handsup.HandsUpView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The room's mic: raising a hand and speaking on the mic. The signals are named
 * in MicMessageHandler; what each one means is chosen for this build: OPEN (the teacher opens hand
 * raising: the hand panel shows), CLOSE (it ends: the panel goes, an open mic closes), ON_MIC (a
 * student, uid/uname/avatar, is put on the mic: this user speaks, or the panel shows who does),
 * OFF_MIC (that student leaves the mic), MEMBERS (the mic list, members), APPLIED (the server's
 * applyId of this user's raised hand). The other numbers are logged as not handled.
 */
public class MicPlugin extends BasePluginPresenter implements MicViewController, MicViewProvider {
    public static final int OPEN = 15003;
    public static final int CLOSE = 15007;
    public static final int ON_MIC = 15008;
    public static final int OFF_MIC = 15009;
    public static final int MEMBERS = 15011;
    public static final int APPLIED = 15020;

    /** Nonzero while this user is on the mic: taking a hand back then needs no cancel request. */
    public static int micStatus;

    private final MicStreamPlugin lessonInfo;
    private final FrameLayout micContainer;
    private final MicMembersView membersView;
    private final HandsUpView handsUpView;
    private final HandsUpPresenter handsUpPresenter;
    private final MicStreamController streamController;
    private String requestId;

    public MicPlugin(MicStreamPlugin lessonInfo, ViewGroup room) {
        super(lessonInfo.mActivity);
        this.lessonInfo = lessonInfo;
        micContainer = new FrameLayout(lessonInfo.mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.dpToPx(lessonInfo.mActivity, 200),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        room.addView(micContainer, params);
        micContainer.setVisibility(View.GONE);
        membersView = new MicMembersView(lessonInfo, this);
        membersView.setActivity(lessonInfo.mActivity);
        membersView.setPresenter(new MicMemberPresenter());
        handsUpView = new HandsUpView(lessonInfo, false, this);
        handsUpPresenter = new HandsUpPresenter(this);
        handsUpView.setPresenter(handsUpPresenter);
        streamController = new MicStreamController(this, lessonInfo, lessonInfo.mActivity);
        if (lessonInfo.player != null) {
            lessonInfo.player.SetLivePlayerCallback(new MicLinkCallback());
        }
    }

    public MicStreamPlugin getLessonInfo() {
        return lessonInfo;
    }

    public StreamPlayer getStreamPlayer() {
        return lessonInfo.player;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void requestMic(int micType) {
        streamController.requestMic(micType);
    }

    public void stopMic() {
        streamController.stopMic();
    }

    public void handleMessageModel(MessageModel model) {
        if (model == null) {
            return;
        }
        signo = model.sigNo;
        msgId = model.msgId;
        JSONObject body;
        try {
            body = new JSONObject(model.data == null ? "{}" : model.data);
        } catch (Exception e) {
            ExamStatistics.reportMessageFailed(lessonInfo, model.sigNo, model.time, "bad body " + model.data);
            return;
        }
        long me = lessonInfo.micUserId;
        switch (model.sigNo) {
            case OPEN:
                handsUpView.showHandsUp(false);
                break;
            case CLOSE:
                if (micStatus != 0 || handsUpPresenter.getStatus() != HandsUpPresenter.STATUS_NONE) {
                    stopMic();
                }
                micStatus = 0;
                handsUpView.isMicing = false;
                membersView.clear();
                handsUpView.hideHandsUp();
                break;
            case ON_MIC: {
                MicMemberModel member = member(body);
                membersView.addMembers(Collections.singletonList(member));
                membersView.updateMemberState(member.uid, 1);
                if (member.uid == me) {
                    micStatus = 1;
                    handsUpView.isMicing = true;
                    handsUpPresenter.setStatus(HandsUpPresenter.STATUS_SPEAKING);
                    handsUpView.showMicingAnim();
                } else {
                    handsUpView.otherSaying(member);
                }
                break;
            }
            case OFF_MIC: {
                MicMemberModel member = member(body);
                membersView.removeMembers(Collections.singletonList(member));
                if (member.uid == me && handsUpView.isMicing) {
                    stopMic();
                    micStatus = 0;
                    handsUpView.isMicing = false;
                    handsUpPresenter.setStatus(HandsUpPresenter.STATUS_NONE);
                    handsUpView.cacelMicingAnim();
                } else if (member.uid != me && !handsUpView.isMicing) {
                    handsUpView.otherSayed();
                }
                break;
            }
            case MEMBERS: {
                List<MicMemberModel> members = new ArrayList<>();
                JSONArray list = body.optJSONArray("members");
                for (int i = 0; list != null && i < list.length(); i++) {
                    members.add(member(list.optJSONObject(i)));
                }
                membersView.updateMembers(members);
                break;
            }
            case APPLIED:
                if (body.optLong("uid") == me) {
                    handsUpPresenter.applyId = body.optLong("applyId");
                }
                break;
            default:
                ExamStatistics.reportMessageFailed(lessonInfo, model.sigNo, model.time, "no mic action for this signal");
                return;
        }
        ExamStatistics.reportMessageHandled(lessonInfo, model.sigNo, model.time);
    }

    private static MicMemberModel member(JSONObject json) {
        MicMemberModel member = new MicMemberModel();
        if (json != null) {
            member.uid = json.optLong("uid");
            member.uname = json.optString("uname");
            member.avatar = json.optString("avatar");
        }
        return member;
    }

    @Override
    public FrameLayout getMicContainer() {
        return micContainer;
    }

    @Override
    public void addMicView(View micView) {
        micContainer.addView(micView);
    }

    @Override
    public void dismissMicView() {
        micContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMicView() {
        micContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        if (micStatus != 0 || handsUpPresenter.getStatus() != HandsUpPresenter.STATUS_NONE) {
            stopMic();
        }
        micStatus = 0;
        membersView.cancelPendingTasks();
        handsUpView.onStop();
        MicPermissionDialog.getInstance().dismissDialog();
        MicPermissionDialog.getInstance().release();
    }

    /** The mic link's events from the stream player: an open link puts the raised hand up. */
    private class MicLinkCallback implements LivePlayerCallback {
        @Override
        public void onLiveConnected(int client) {
            handsUpPresenter.onMicConnected();
        }

        @Override
        public void onLiveDisconnect(int client) {
        }

        @Override
        public void onFirstFrame() {
        }

        @Override
        public void onLiveConnectFailed(int error, int duration) {
        }

        @Override
        public void onLivePlay(int liveerr, int connection, int resume) {
        }

        @Override
        public void onLiveBuffering() {
        }

        @Override
        public void onLiveCompleted() {
        }

        @Override
        public void onBufferAnalysis(int duration, String bufferId) {
        }

        @Override
        public void onScreenshot(int shotSuccess, int width, byte[] bytes) {
        }
    }
}
