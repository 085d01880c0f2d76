package com.dradenor.yike.mvp.plugin.installer;

import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.baseroom.data.helper.RoomDataHelper;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.container.ContainerManager;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.chat2.func.MixChat2BtnComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.interactresult.InteractResultServiceImpl;
import com.dradenor.yike.mvp.plugin.onwall.answer.NaAnswerOnWallComponentService;
import com.dradenor.yike.mvp.plugin.oralquestion.service.OralComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.ppt.view.LectureView;

/**
 * The live room's plugins, created by the room's component install beside its services: each one
 * then runs on its signal, its courseware call or the user's tap.
 */
public final class RoomPlugins {
    private RoomPlugins() {
    }

    public static void install(RoomComponentContext context, ViewGroup container, UserStatusManager userStatusManager,
                               long courseId, long lessonId) {
        ViewGroup lectureFrame = ((View) container.getParent()).findViewById(R.id.fragment_mvp_in_class_webview_frame);
        if (lectureFrame != null) {
            lectureFrame.addView(new LectureView(context.getActivity()), new ViewGroup.LayoutParams(-1, -1));
        }
        new OralComponentServiceImpl(context, courseId, lessonId);
        new InteractResultServiceImpl(context, courseId, lessonId);
        FrameLayout chatBar = new FrameLayout(context.getActivity());
        ((ViewGroup) container.getParent()).addView(chatBar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        new MixChat2BtnComponentServiceImpl(context, chatBar, container, userStatusManager, courseId, lessonId);
        new NaAnswerOnWallComponentService(context, new ContainerManager(context.getActivity(), (ViewGroup) container.getParent()));
        // the AI companion: its tips go over the lecture (questions) and the students' area (the avatar)
        new AiBxComponentServiceImpl(context, context.getActivity(), (ViewGroup) container.getParent(), lectureFrame, container,
                courseId, lessonId, RoomDataHelper.get(courseId, lessonId).roomInfo.liveRoomId);
    }
}
