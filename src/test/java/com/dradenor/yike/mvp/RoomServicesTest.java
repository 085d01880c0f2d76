package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.camerafull.service.CameraFullScreenComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.camerafull.service.ICameraFullScreenComponentService;
import com.google.gson.JsonObject;
import com.syronix.common.datastorage.DataStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The room's camera full screen and brand ad services, on their signals. */
@RunWith(RobolectricTestRunner.class)
public class RoomServicesTest {

    @Test
    public void theCameraFullScreenSignalOpensAndClosesTheCameraOverTheRoom() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(220, 2210);
        try {
            ICameraFullScreenComponentService service = ComponentServiceManager.getInstance().getService(ICameraFullScreenComponentService.class);
            ViewGroup room = (ViewGroup) controller.get().findViewById(R.id.fragment_mvp_in_class_user).getParent();
            ViewGroup layer = (ViewGroup) room.getChildAt(room.getChildCount() - 1);
            assertTrue(layer instanceof CameraFullScreenComponentServiceImpl.FullScreenComponent);
            assertFalse(service.isOpenCameraFullScreen());

            assertEquals(1, LongConnection.publish(2210, 31060, "{\"status\":1}"));
            LongConnection.publish(2210, 31060, "{\"status\":1}");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(service.isOpenCameraFullScreen());
            assertEquals(1, layer.getChildCount());

            LongConnection.publish(2210, 31060, "{\"status\":0}");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(service.isOpenCameraFullScreen());
            assertEquals(0, layer.getChildCount());
        } finally {
            controller.pause().stop().destroy();
        }
        assertNull(ComponentServiceManager.getInstance().getService(ICameraFullScreenComponentService.class));
    }

    @Test
    public void theBrandAdPlaysBeforeAndAfterClassAndClosesInClass() throws Exception {
        String url = "http://127.0.0.1/ad2211.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        JsonObject ad = new JsonObject();
        ad.addProperty("mediaType", 2);
        ad.addProperty("url", url);
        JsonObject ads = new JsonObject();
        ads.add("2211", ad);
        server.store().add("brandAd", ads);
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(221, 2211);
        try {
            MvpMainActivity room = controller.get();
            assertNull(room.findViewById(R.id.mvp_class_hint_tv));

            LongConnection.publish(2211, 31061, "{\"status\":0}");
            LoginFlowTest.await(() -> room.findViewById(R.id.mvp_class_hint_tv) != null
                    && ((View) room.findViewById(R.id.mvp_class_hint_tv).getParent()).getVisibility() == View.VISIBLE);
            assertEquals("老师正在火速赶来，请耐心等待哦~", ((TextView) room.findViewById(R.id.mvp_class_hint_tv)).getText().toString());
            assertEquals("1", DataStorage.get(url));
            assertTrue(StatisticsLogger.recent().contains("LIVE_AD_PLAY_BEFORE_CLASS [lessonID, 2211, courseID, 221]"));

            // in class the ad goes; after class the same ad plays again, counted once
            LongConnection.publish(2211, 31061, "{\"status\":1}");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(room.findViewById(R.id.mvp_class_hint_tv));
            LongConnection.publish(2211, 31061, "{\"status\":2}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("下课啦~要记得复习呦~", ((TextView) room.findViewById(R.id.mvp_class_hint_tv)).getText().toString());
            assertEquals("1", DataStorage.get(url));
            assertTrue(StatisticsLogger.recent().stream().noneMatch(e -> e.startsWith("LIVE_AD_PLAY_AFTER_CLASS")));
            assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/course/lesson/brandad")
                    && "2211".equals(r.params.get("lessonId"))).count());
        } finally {
            controller.pause().stop().destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
}
