package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yike.mvp.plugin.own.AiMyVideoAvatarView;
import com.dradenor.yike.mvp.plugin.own.AiMyViewUtil;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The student's own camera box in the room: the preview on the RTC stand-in, fast mode, the camera ask, the people check. */
@RunWith(RobolectricTestRunner.class)
public class OwnAvatarTest {

    private static AiMyVideoAvatarView avatar(MvpMainActivity room, int censorship) {
        AiMyVideoAvatarView view = new AiMyVideoAvatarView(room, room.getController().getLivingFragment().getVideoPresenter(), 230, 2301, 30, "tok", censorship);
        room.addContentView(view, new ViewGroup.LayoutParams(200, 150));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void thePreviewRunsOnTheRoomsEngineAndFastModeStopsIt() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> controller = Robolectric.buildActivity(MvpMainActivity.class,
                LiveRoomTest.roomIntent(230, 2301)).setup();
        try {
            MvpMainActivity room = controller.get();
            MvpVideoPlayerPresenter presenter = room.getController().getLivingFragment().getVideoPresenter();
            AiMyVideoAvatarView view = avatar(room, 1);
            assertTrue(presenter.isPreviewing());
            assertEquals(View.GONE, view.getAi_my_avatar_iv_view().getVisibility());
            assertTrue(view.getAi_preview_container().getChildAt(0) instanceof SurfaceView);

            // the people check uploads a shot of the running preview each interval
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.last("/jxoss/bucket/initcredentials"));

            LivingRoomViewModel.getInstance(room).isInClass.setValue(true);
            assertFalse(presenter.isPreviewing());
            assertEquals(View.VISIBLE, view.getAi_my_avatar_iv_view().getVisibility());
            view.getAi_my_avatar_iv_view().performClick();
            assertNull(ShadowDialog.getLatestDialog());

            LivingRoomViewModel.getInstance(room).isInClass.setValue(false);
            assertTrue(presenter.isPreviewing());
        } finally {
            controller.destroy();
            server.stop();
        }
    }

    @Test
    public void withoutTheCameraATapAsksAfterTheDialogAndAFullScreenHidesTheResumedPreview() {
        Intent intent = LiveRoomTest.roomIntent(231, 2311);
        ActivityController<MvpMainActivity> controller = Robolectric.buildActivity(MvpMainActivity.class, intent).setup();
        try {
            MvpMainActivity room = controller.get();
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
            // the mixed room's own box started the preview while the camera was held
            room.getController().getLivingFragment().getVideoPresenter().stopPreview();
            AiMyVideoAvatarView view = avatar(room, 0);
            assertFalse(room.getController().getLivingFragment().getVideoPresenter().isPreviewing());
            assertEquals(View.INVISIBLE, view.getAi_preview_container().getVisibility());
            view.getAi_my_avatar_iv_view().performClick();
            assertTrue(AiMyViewUtil.hasClickPermissionCameraPeople);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertFalse(room.getController().getLivingFragment().getVideoPresenter().isPreviewing());

            // back with the camera: a resume while the room is full screen keeps the preview hidden
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            LivingRoomViewModel.getInstance(room).isFullScreen.setValue(true);
            view.dealLifeResumePreview();
            assertEquals(View.GONE, view.getAi_preview_container().getChildAt(0).getVisibility());
            LivingRoomViewModel.getInstance(room).isFullScreen.setValue(false);
            view.dealLifeResumePreview();
            assertEquals(View.VISIBLE, view.getAi_preview_container().getChildAt(0).getVisibility());
        } finally {
            controller.destroy();
        }
    }
}
