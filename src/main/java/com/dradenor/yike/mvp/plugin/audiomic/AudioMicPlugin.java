package com.dradenor.yike.mvp.plugin.audiomic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.ApplyMic;
import com.baidu.homework.common.net.model.v1.CancelApplyMic;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentServiceV2;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.dradenor.yike.mvp.plugin.audiomic.model.AudioMicMemberBean;
import com.dradenor.yike.mvp.plugin.audiomic.requester.AudioMicRequester;
import com.dradenor.yike.mvp.plugin.audiomic.view.AudioMicView;
import com.syronix.common.logger.Logger2;

/**
 * The room's voice link: its signal (AudioMicMessageHandler) opens and closes the bar over the room's bottom and
 * tells who is chosen, speaking or done; the bar's hand button raises the hand (/elive/interact/applymic) and takes
 * it back (/elive/interact/cancelmic) for the lesson.
 */
public class AudioMicPlugin extends AbsComponentServiceV2 implements AudioMicRequester {
    public static final Logger2 L = new Logger2("AudioMic", true);
    private final FragmentActivity activity;
    private final long lessonId;
    private final AudioMicView view;
    private long applyId;

    public AudioMicPlugin(RoomComponentContext context, ViewGroup room, long lessonId) {
        super(context);
        this.activity = context.getActivity();
        this.lessonId = lessonId;
        view = new AudioMicView(room, room, this);
        registerReceiver(new AudioMicMessageHandler(this));
    }

    void onSignal(int status, AudioMicMemberBean member) {
        switch (status) {
            case 1:
                view.showMainView();
                break;
            case 0:
                view.close();
                break;
            case 2:
                view.choseed(member);
                break;
            case 3:
                view.micOn(member);
                break;
            case 4:
                view.micOff(member);
                break;
            default:
                L.e("AudioMicPlugin", "unknown status " + status);
        }
    }

    @Override
    public void onHandUpClick() {
        view.handing();
        SwitchRequestHelper.send(activity, ApplyMic.Input.buildInput(LiveApp.getUserManager().getUid(), lessonId),
                new RequestSender.ResponseListener<ApplyMic>() {
                    @Override
                    public void onResponse(ApplyMic response) {
                        applyId = response.applyId;
                        view.handSuccess();
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        view.handFailed();
                    }
                });
    }

    @Override
    public void onCancelHandUpClick() {
        SwitchRequestHelper.send(activity, CancelApplyMic.Input.buildWebSocketInput(LiveApp.getUserManager().getUid(),
                lessonId, applyId), new RequestSender.ResponseListener<CancelApplyMic>() {
            @Override
            public void onResponse(CancelApplyMic response) {
                if (response.cancelled == 1) {
                    view.cancelHandUpSuccess();
                } else {
                    view.cancelHandUpFailed();
                }
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                view.cancelHandUpFailed();
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        view.release();
        super.onDestroy(owner);
    }
}
