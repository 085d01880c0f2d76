package com.dradenor.yike.mvp.plugin.plugin.redbag;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentServiceV2;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.baseroom.data.helper.RoomDataHelper;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.dradenor.yike.mvp.plugin.plugin.redbag.input.RedBagInfo;
import com.dradenor.yike.mvp.plugin.plugin.redbag.model.SpeedRedBagModel;
import com.dradenor.yike.mvp.plugin.plugin.redbag.ui.IRedBagView;
import com.dradenor.yike.mvp.plugin.plugin.redbag.ui.SpeedRedBagView;
import com.dradenor.yike.mvp.plugin.videorecord.net.VideoRecordSubmit;
import com.syronix.common.logger.Logger2;
import com.syronix.device.DeviceLevelUtil;

/**
 * The room's speed red bag: its signal (SpeedRedBagMessageHandler) shows the bag over the room; the taps counted
 * open it through the room's interaction submit (the taps as the answer), whose credits the result shows, and a
 * failed submit offers a retry. The teacher's stop takes a shown bag away.
 */
public class SpeedRedBagPlugin extends AbsComponentServiceV2 implements OperateListener {
    private static final Logger2 L = new Logger2("redBeg", true);
    private final FragmentActivity activity;
    private final long courseId;
    private final long lessonId;
    private final IRedBagView view;
    private SpeedRedBagModel current;

    public SpeedRedBagPlugin(RoomComponentContext context, ViewGroup root, long courseId, long lessonId) {
        super(context);
        this.activity = context.getActivity();
        this.courseId = courseId;
        this.lessonId = lessonId;
        view = new SpeedRedBagView(activity, root, DeviceLevelUtil.isLowDevice(activity), new RedBagInfo(courseId, lessonId));
        view.setListener(this);
        view.setResultCallback(result -> current = null);
        registerReceiver(new SpeedRedBagMessageHandler(this));
    }

    void onSignal(SpeedRedBagModel model) {
        if (model.status == 1) {
            if (!view.isShowing()) {
                current = model;
                view.show(model);
            }
        } else if (current != null && current.interactid == model.interactid) {
            view.hide();
            current = null;
        }
    }

    @Override
    public void onOpen(int clickCount) {
        SpeedRedBagModel bag = current;
        if (bag == null) {
            return;
        }
        long liveRoomId = RoomDataHelper.get(courseId, lessonId).roomInfo.liveRoomId;
        SwitchRequestHelper.send(activity, VideoRecordSubmit.Input.buildInput(lessonId, bag.interactid, liveRoomId, 0,
                "{\"clickCount\":" + clickCount + "}"), new RequestSender.ResponseListener<VideoRecordSubmit>() {
            @Override
            public void onResponse(VideoRecordSubmit response) {
                if (bag == current) {
                    view.showResult(LiveApp.getInstance().getUserName(), response == null ? 0 : response.creditClerk);
                }
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse errorResponse) {
                if (bag == current) {
                    view.showRetry();
                }
            }
        });
    }

    @Override
    public void onCancelDialogShow() {
        L.e("SpeedRedBagPlugin", "exit dialog shown");
    }

    @Override
    public void onCancelDialogClose() {
        // the user leaves the bag unopened
        current = null;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        view.release();
        super.onDestroy(owner);
    }
}
