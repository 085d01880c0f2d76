package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.model.StyleConfigDTO;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.aidetect.service.MixAiDetectComponentServiceImpl;
import com.dradenor.yike.mvp.mix.service.own.MixOwnVideoAvatarView;
import com.dradenor.yike.mvp.students.me.math.service.IOwnerComponentService;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.TeacherVideoAvatarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mixed room's own video box and its AI detection, made by entering the room through its route. */
@RunWith(RobolectricTestRunner.class)
public class OwnVideoAndAiDetectTest {
    private StubServer server;
    private ActivityController<MvpMainActivity> page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.destroy();
        }
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    @Test
    public void theOwnBoxShowsTheCameraUntilTheControlBarTurnsFastModeOn() {
        page = LiveRoomTest.enterRoom(240, 240);
        MvpMainActivity room = page.get();
        TeacherVideoAvatarView own = ComponentServiceManager.getInstance().getService(IOwnerComponentService.class).getOwnerAvatarView();
        assertTrue(own instanceof MixOwnVideoAvatarView);
        assertEquals(room.findViewById(R.id.fragment_mvp_in_class_user), own.getParent());
        MvpVideoPlayerPresenter video = room.getController().getLivingFragment().getVideoPresenter();
        assertTrue(own.isShowing());
        assertTrue(video.isPreviewing() && video.isPublishing());

        room.findViewById(R.id.iv_fastmode).performClick();
        assertFalse(own.isShowing());
        assertFalse(own.hasSurfaceView());
        assertFalse(video.isPreviewing() || video.isPublishing());
        assertEquals(ViewGroup.VISIBLE, own.defaultView.getVisibility());
    }

    @Test
    public void aGestureInteractionLocksFastModeUntilItStops() throws InterruptedException {
        page = LiveRoomTest.enterRoom(241, 241);
        MvpMainActivity room = page.get();
        MixAiDetectComponentServiceImpl ai = ComponentServiceManager.getInstance().getService(MixAiDetectComponentServiceImpl.class);
        assertTrue(ai.startHand(gesture -> { }));
        room.findViewById(R.id.iv_fastmode).performClick();
        assertEquals("手势识别不可以使用极速模式: enable = false ", ShadowToast.getTextOfLatestToast());

        ai.stopHand();
        Thread.sleep(2100); // the button takes one tap in 2 s of the wall clock
        room.findViewById(R.id.iv_fastmode).performClick();
        assertEquals("已开启极速模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fastModeKeepsThePreviewAndGesturesOnlyWhereTheLessonSaysSo() {
        LiveRoomTest.seedRoom(server, 242, "initroom", fastModeConf(1, 0));
        LiveRoomTest.seedRoom(server, 243, "initroom", fastModeConf(0, 1));
        page = LiveRoomTest.enterRoom(242, 242);
        MvpVideoPlayerPresenter video = page.get().getController().getLivingFragment().getVideoPresenter();
        page.get().findViewById(R.id.iv_fastmode).performClick();
        TeacherVideoAvatarView own = ComponentServiceManager.getInstance().getService(IOwnerComponentService.class).getOwnerAvatarView();
        assertTrue(own.isShowing() && video.isPreviewing());
        assertTrue(video.isLocalVideoMuted());
        // the lesson's fast mode keeps the preview but takes the audio off
        assertTrue(video.isLocalAudioMuted());
        assertTrue(ComponentServiceManager.getInstance().getService(MixAiDetectComponentServiceImpl.class).startHand(gesture -> { }));
        // another student's stream ending leaves the own box; the own one's resets it
        page.get().getController().getUserStatusManager().putStudentStream(7, "s7");
        video.onRemoteUserStream("s99", false);
        assertTrue(own.isShowing());
        video.onRemoteUserStream("s7", false);
        assertFalse(own.isShowing());
        // fast mode off gives the audio back
        com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel.getInstance(page.get()).fastModeState.setValue(false);
        assertFalse(video.isLocalAudioMuted());
        page.destroy();

        page = LiveRoomTest.enterRoom(243, 243);
        page.get().findViewById(R.id.iv_fastmode).performClick();
        assertFalse(ComponentServiceManager.getInstance().getService(MixAiDetectComponentServiceImpl.class).startHand(gesture -> { }));
        assertEquals("当前设备处于极速模式，暂时无法参与互动哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheCameraAGestureAsksForItAndStartsOnceGranted() {
        page = LiveRoomTest.enterRoom(244, 244);
        MvpMainActivity room = page.get();
        shadowOf(room.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MixAiDetectComponentServiceImpl ai = ComponentServiceManager.getInstance().getService(MixAiDetectComponentServiceImpl.class);
        assertFalse(ai.startHand(gesture -> { }));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(room).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        room.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.iv_fastmode).performClick();
        assertEquals("手势识别不可以使用极速模式: enable = false ", ShadowToast.getTextOfLatestToast());
    }

    private static TeachingInitroom fastModeConf(int preview, int audio) {
        TeachingInitroom init = new TeachingInitroom();
        init.studentTplConf.styleConfigDTO.fastmodeOwnStream = new StyleConfigDTO.FastmodeOwnStreamDTO();
        init.studentTplConf.styleConfigDTO.fastmodeOwnStream.preview = preview;
        init.studentTplConf.styleConfigDTO.fastmodeOwnStream.audio = audio;
        return init;
    }
}
