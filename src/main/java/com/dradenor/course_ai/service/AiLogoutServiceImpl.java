package com.dradenor.course_ai.service;

import android.app.Activity;
import android.app.AlertDialog;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentContext;
import com.dradenor.lib_teaching_course_ai.R;
import com.dradenor.yike.mvp.plugin.plugin.logout.service.ILogoutComponentService;

/** The AI room's leave service: asks whether to leave, and leaving closes the room page. */
public class AiLogoutServiceImpl extends AbsComponentService implements ILogoutComponentService {
    private final Activity activity;

    public AiLogoutServiceImpl(ComponentContext context) {
        super(context);
        activity = (Activity) context.getContext();
    }

    @Override
    public void showLogoutView() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ai_room_leave_ask)
                .setPositiveButton(R.string.ai_room_leave, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.ai_room_stay, null)
                .show();
    }
}
