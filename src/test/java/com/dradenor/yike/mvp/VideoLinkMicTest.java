package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.lcs.LongConnection;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.data.UserStatusManager.UserItem;
import com.dradenor.yike.mvp.mix.service.group.MixGroupStudentsComponentServiceImpl;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;
import com.dradenor.yike.mvp.view.HxLiveUserAvatarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The mixed room's video mic link (signals 31075 up, 31076 down), in a room entered through its route. */
@RunWith(RobolectricTestRunner.class)
public class VideoLinkMicTest {

    private static void signal(long lessonId, int sigNo, String body) {
        assertEquals(1, LongConnection.publish(lessonId, sigNo, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HxLiveUserAvatarView linkedStudent(MvpMainActivity room) {
        ViewGroup frame = room.findViewById(R.id.fl_student_video_container);
        return frame == null ? null : (HxLiveUserAvatarView) frame.getChildAt(0);
    }

    @Test
    public void aMicUpShowsTheClassmatesVideoBesideTheTeacherAndMicDownGivesItBack() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(250, 251);
        try {
            MvpMainActivity room = controller.get();
            room.getController().getUserStatusManager().teacherInfo.streamId = "t1";
            UserItem lily = new UserItem();
            lily.uid = 21;
            lily.onlineStatus = 1;
            lily.streamStatus = 1;
            lily.streamId = "s21";
            BaseVideoAvatarView box = ComponentServiceManager.getInstance().getService(MixGroupStudentsComponentServiceImpl.class).bindUser(lily);
            SurfaceView video = new SurfaceView(room);
            box.addSurfaceView(video);

            signal(251, 31075, "{\"uid\":21,\"streamId\":\"s21\",\"name\":\"Lily\"}");
            HxLiveUserAvatarView student = linkedStudent(room);
            assertEquals("Lily", student.getUserItem().nickName);
            assertTrue(student.surfaceView instanceof SurfaceView);
            assertNull(student.getState());
            assertNull(box.surfaceView);
            MvpVideoPlayerPresenter presenter = room.getController().getLivingFragment().getVideoPresenter();
            assertTrue(presenter.isSubscribed("t1"));
            assertFalse(presenter.isAudioMuted("s21"));

            signal(251, 31076, "{\"uid\":21}");
            assertNull(linkedStudent(room));
            assertSame(video, box.surfaceView);
            assertTrue(presenter.isAudioMuted("s21"));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void afterTheOwnPickOfTheMicLinkVideoAMicUpTakesTheOwnBoxsPreview() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(254, 255);
        try {
            MvpMainActivity room = controller.get();
            signal(255, 31067, "{\"status\":1,\"interactId\":5,\"title\":\"视频连麦\"}");
            signal(255, 31067, "{\"status\":2,\"studentUid\":7,\"studentName\":\"小明\"}");
            signal(255, 31067, "{\"status\":3}");
            signal(255, 31075, "{\"uid\":7,\"streamId\":\"s7\"}");
            assertSame(room.getController().getLivingFragment().getVideoPresenter().getPreview(), linkedStudent(room).surfaceView);
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void theOwnLinkPublishesAnotherReplacesItAndAMicDownOfOthersIsIgnored() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(252, 253);
        try {
            MvpMainActivity room = controller.get();
            MvpVideoPlayerPresenter presenter = room.getController().getLivingFragment().getVideoPresenter();
            ViewGroup courseware = room.findViewById(R.id.fragment_mvp_in_class_webview_frame);
            int shown = courseware.getChildCount();
            signal(253, 31075, "{\"uid\":7,\"streamId\":\"s7\"}");
            assertTrue(presenter.isPublishing());
            assertNull(linkedStudent(room).getState());

            signal(253, 31076, "{\"uid\":99}");
            assertTrue(presenter.isPublishing());

            signal(253, 31075, "{\"uid\":40,\"streamId\":\"\"}");
            assertFalse(presenter.isPublishing());
            assertEquals(shown + 1, courseware.getChildCount());
            assertEquals(HxLiveUserAvatarView.OtherStuType.NO_VIDEO, linkedStudent(room).getState());
        } finally {
            controller.destroy();
        }
    }
}
