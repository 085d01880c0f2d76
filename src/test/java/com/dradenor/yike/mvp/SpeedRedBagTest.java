package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.HostResolver;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The speed red bag: its signal (31065) shows it over the room, taps open its boxes, the submit's credits are shown. */
@RunWith(RobolectricTestRunner.class)
public class SpeedRedBagTest {
    private static final String BAG = "{\"interactid\":77,\"time\":3,\"status\":1,\"boxes\":[2,4]}";

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The bag's signal, then the 3-2-1 start: the tap button is up. */
    private static View started(MvpMainActivity room, long lessonId) {
        // Robolectric keeps the room's window hidden; the start animation plays in a shown window
        room.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        assertEquals(1, LongConnection.publish(lessonId, 31065, BAG));
        idle(600);
        View button = room.findViewById(R.id.fast_click_btn);
        // the start animation (3 s) loads off the main thread, then plays on the room's clock
        for (int i = 0; i < 200 && button.getVisibility() != View.VISIBLE; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(50);
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        return button;
    }

    private static String text(MvpMainActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void theSignalShowsTheBagAndTheTapsAreSubmittedForItsCredits() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(232, 2321);
        try {
            MvpMainActivity room = controller.get();
            View button = started(room, 2321);
            for (int i = 0; i < 3; i++) {
                button.performClick();
            }
            assertEquals("3", text(room, R.id.click_count_progress_tv));
            assertEquals("x1", text(room, R.id.speed_box_credit));
            idle(3100);
            waitFor(() -> room.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
            assertEquals("{\"clickCount\":3}", server.last("/interactproxy/api/submit").params.get("answers"));
            assertEquals("+5学分", text(room, R.id.score_tv));
            assertEquals("共点击：3次", text(room, R.id.click_count_tv));
            idle(6000);
            assertNull(room.findViewById(R.id.fast_click_layout));
        } finally {
            controller.destroy();
            server.stop();
        }
    }

    @Test
    public void aBagRightAfterAClosedResultRunsItsWholeRound() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(234, 2341);
        try {
            MvpMainActivity room = controller.get();
            started(room, 2341).performClick();
            idle(3100);
            waitFor(() -> room.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
            room.findViewById(R.id.close_layout).performClick();
            started(room, 2341).performClick();
            idle(3100);
            waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/interactproxy/api/submit")).count() == 2);
        } finally {
            controller.destroy();
            server.stop();
        }
    }

    @Test
    public void noTapsCloseItUnsubmittedAFailedSubmitOffersARetryAndTheExitAsksFirst() throws Exception {
        System.setProperty(HostResolver.PROPERTY, "http://127.0.0.1:9");
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(233, 2331);
        StubServer server = null;
        try {
            MvpMainActivity room = controller.get();
            started(room, 2331);
            idle(3100);
            assertNull(room.findViewById(R.id.fast_click_layout));

            started(room, 2331).performClick();
            idle(3100);
            waitFor(() -> room.findViewById(R.id.retry_layout).getVisibility() == View.VISIBLE);
            server = StubServer.start(0);
            System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
            room.findViewById(R.id.retry_btn_tv).performClick();
            waitFor(() -> room.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);

            room.findViewById(R.id.close_layout).performClick();
            assertNull(room.findViewById(R.id.fast_click_layout));
            started(room, 2331);
            room.findViewById(R.id.close_layout).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            ask.findViewById(R.id.tv_confirm).performClick();
            assertNull(room.findViewById(R.id.fast_click_layout));
            assertFalse(ask.isShowing());
        } finally {
            controller.destroy();
            if (server != null) {
                server.stop();
            }
        }
    }

    @Test
    public void aSkinWhoseDialogHasNoButtonColourStillShowsTheBag() throws Exception {
        File inClass = new File(ChangeSkinUtil.getInclassSkinPath(), "config.json");
        File pre = new File(ChangeSkinUtil.getPreSkinPath(), "config.json");
        inClass.getParentFile().mkdirs();
        pre.getParentFile().mkdirs();
        Files.write(inClass.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        Files.write(pre.toPath(), "{\"dialog\":{\"positiveBtnTextColor\":\"#FFFFFF\",\"positiveBtnPressedColor\":\"#FF8800\"}}"
                .getBytes(StandardCharsets.UTF_8));
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> controller = null;
        try {
            controller = LiveRoomTest.enterRoom(239, 2391);
            started(controller.get(), 2391);
        } finally {
            inClass.delete();
            pre.delete();
            if (controller != null) {
                controller.destroy();
            }
            server.stop();
        }
    }
}
