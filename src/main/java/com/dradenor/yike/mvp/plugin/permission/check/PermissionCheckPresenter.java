package com.dradenor.yike.mvp.plugin.permission.check;

import android.app.Activity;

import com.baidu.homework.download.permission.PermissionController;
import com.baidu.homework.livecommon.baseroom.flow.StepManager;
import com.baidu.homework.livecommon.baseroom.permission.PermissionResultListener;
import com.dradenor.yike.mvp.resourcedown.core.download.input.BaseDownData;

/**
 * The entry flow's camera and microphone check: on each resume it checks them, asking through the
 * view while one is missing; once answered the entry goes on (without them if the user refused) to the
 * AI companion's pre-class pages or the room, and the check page closes.
 */
public class PermissionCheckPresenter {
    private final Activity activity;
    private PermissionController controller;

    public PermissionCheckPresenter(Activity activity, PermissionCheckView view, BaseDownData downData) {
        this.activity = activity;
        this.controller = new PermissionController(activity, view, false, new PermissionResultListener() {
            @Override
            public void onGranted() {
                StepManager.getInstance().openAfterCheck(activity, downData.courseId, downData.lessonId);
                activity.finish();
            }

            @Override
            public void onDenied() {
                activity.finish();
            }
        });
    }

    public void onResume() {
        if (controller != null) {
            controller.check();
        }
    }

    public void release() {
        controller = null;
    }
}
