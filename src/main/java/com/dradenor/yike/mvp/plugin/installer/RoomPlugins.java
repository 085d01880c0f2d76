package com.dradenor.yike.mvp.plugin.installer;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.baseroom.data.helper.RoomDataHelper;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.container.ContainerManager;
import com.dradenor.yike.mvp.data.LessonStatusParser;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.plugin.ad.ADComponentService;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxComponentServiceImpl;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.dradenor.yike.mvp.plugin.audiomic.AudioMicPlugin;
import com.dradenor.yike.mvp.plugin.bar.LiveControlBar;
import com.dradenor.yike.mvp.plugin.bar.input.LiveControlBarInfo;
import com.dradenor.yike.mvp.plugin.chat2.func.MixChat2BtnComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.interactresult.InteractResultServiceImpl;
import com.dradenor.yike.mvp.plugin.net.NetCheckerPlugin;
import com.dradenor.yike.mvp.plugin.net.NetTipPlugin;
import com.dradenor.yike.mvp.plugin.net.input.NetInfo;
import com.dradenor.yike.mvp.plugin.net.input.NetTipsInfo;
import com.dradenor.yike.mvp.plugin.onwall.answer.NaAnswerOnWallComponentService;
import com.dradenor.yike.mvp.plugin.onwall.chat.NaChatOnWallComponentService;
import com.dradenor.yike.mvp.plugin.oralquestion.service.OralComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.ppt.capture.service.ContainerCaptureComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.plugin.redbag.SpeedRedBagPlugin;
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
            lectureFrame.addView(new LectureView(context.getActivity()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        new OralComponentServiceImpl(context, courseId, lessonId);
        new InteractResultServiceImpl(context, courseId, lessonId);
        FrameLayout chatBar = new FrameLayout(context.getActivity());
        ((ViewGroup) container.getParent()).addView(chatBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        RoomChat.install(context, (ViewGroup) container.getParent(),
                new MixChat2BtnComponentServiceImpl(context, chatBar, container, userStatusManager, courseId, lessonId), courseId, lessonId);
        new NaAnswerOnWallComponentService(context, new ContainerManager(context.getActivity(), (ViewGroup) container.getParent()));
        new NaChatOnWallComponentService(context, new ContainerManager(context.getActivity(), (ViewGroup) container.getParent()));
        // the AI companion: its tips go over the lecture (questions) and the students' area (the avatar)
        new AiBxComponentServiceImpl(context, context.getActivity(), (ViewGroup) container.getParent(), lectureFrame, container,
                courseId, lessonId, RoomDataHelper.get(courseId, lessonId).roomInfo.liveRoomId);
        new SpeedRedBagPlugin(context, (ViewGroup) container.getParent(), courseId, lessonId);
        new AudioMicPlugin(context, (ViewGroup) container.getParent(), lessonId);
        installNetTips((LiveBaseActivity) context.getActivity(), (ViewGroup) container.getParent());
        // the lesson's status (before, in, after class) from its signal, and the brand ad that follows it
        new PluginPresenterV2<>(context.getActivity()).registerReceiver(new LessonStatusParser(userStatusManager));
        new ADComponentService(context, lectureFrame != null ? lectureFrame : container, userStatusManager, courseId, lessonId);
        installControlBar(context, container, courseId, lessonId);
    }

    /**
     * The room's control bar over the whole room, shown and hidden by a tap on the room (one that
     * misses the shown bar's buttons); it hides itself 5 s after it shows.
     */
    private static void installControlBar(RoomComponentContext context, ViewGroup container, long courseId, long lessonId) {
        LiveBaseActivity activity = (LiveBaseActivity) context.getActivity();
        ViewGroup room = (ViewGroup) container.getParent();
        LiveControlBarInfo info = new LiveControlBarInfo();
        info.mActivity = activity;
        info.mCourseId = courseId;
        info.mLessonId = lessonId;
        TeachingInitroom init = InitRoomCache.getInstance().getTeachingInitroom(courseId, lessonId);
        if (init != null) {
            info.mCourseName = init.courseInfo.courseName;
            info.mStartTime = init.courseInfo.lessonStartTime;
        }
        info.liveRoomId = RoomDataHelper.get(courseId, lessonId).roomInfo.liveRoomId;
        new ContainerCaptureComponentServiceImpl(context, room);
        LiveControlBar bar = new LiveControlBar(info, new RoomControlBarRequest(activity, room,
                room.findViewById(R.id.fl_left_layout), courseId, lessonId, info.mStartTime * 1000L), room);
        new ControlBarComponentServiceImpl(context, bar);
        View barView = room.getChildAt(room.getChildCount() - 1);
        GestureDetector taps = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!hitsShownChild(barView, (int) e.getRawX(), (int) e.getRawY())) {
                    bar.changeControlBarStatus();
                }
                return false;
            }
        });
        Window window = activity.getWindow();
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                taps.onTouchEvent(event);
                return super.dispatchTouchEvent(event);
            }
        });
    }

    /** Whether the screen point is on a shown button area (a shown child) of the shown bar. */
    static boolean hitsShownChild(View bar, int x, int y) {
        if (bar.getVisibility() != View.VISIBLE || !(bar instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) bar;
        Rect rect = new Rect();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /** The network tip in the room's corner, fed by the network checker (the room's player makes no stream report). */
    private static void installNetTips(LiveBaseActivity activity, ViewGroup room) {
        NetTipPlugin netTip = new NetTipPlugin(new NetTipsInfo(activity), () -> room);
        new NetCheckerPlugin(new NetInfo(activity), () -> null).setReprotCallBack(netTip::notifyReport);
    }
}
