package com.dradenor.yike.mvp.actions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.PortDataProvider;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.mvp.plugin.oralquestion.service.IOralComponentService;
import com.dradenor.yike.mvp.plugin.oralvideorecord.OralVideoRecordAndPlayActivity;

import org.json.JSONObject;

/**
 * Bridge action "liveBeginVideoRecord": the oral question asks for a video answer to its interaction
 * (interactId; duration, the longest answer in seconds, 60 when not given; isNewVersion). It opens
 * the record page of the room's course and lesson; without camera or microphone the oral question's
 * permission dialog asks first, and the page then requests them.
 */
@FeAction(name = "liveBeginVideoRecord")
public class MvpOralLiveBeginVideoRecord extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) {
        if (!(activity instanceof PortDataProvider)) {
            return;
        }
        RoomData room = ((PortDataProvider) activity).getPortData();
        if (room == null) {
            return;
        }
        Intent intent = OralVideoRecordAndPlayActivity.createIntent(activity, room.courseId, room.lessonId,
                params.optLong("interactId"), params.optInt("duration", 60), params.optBoolean("isNewVersion"));
        if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
            return;
        }
        IOralComponentService oral = ComponentServiceManager.getInstance().getService(IOralComponentService.class);
        if (oral == null) {
            return;
        }
        oral.showPermissionDialog("需要相机和麦克风", "录制视频回答需要开启相机和麦克风权限", new ResultCallback<Boolean>() {
            @Override
            public void callback(Boolean go) {
                if (go) {
                    activity.startActivity(intent);
                }
            }
        });
    }
}
