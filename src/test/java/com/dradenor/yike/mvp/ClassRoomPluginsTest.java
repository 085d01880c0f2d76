package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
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
import com.dradenor.stubserver.StubServer;
import com.dradenor.lcs.LongConnection;
import com.dradenor.yayaxiezi.R;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.plugin.H5PluginController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The class-room plugins that the room installs, each driven by its signal. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomPluginsTest {

    private static void signal(long lessonId, int sigNo, String body) {
        assertEquals(1, LongConnection.publish(lessonId, sigNo, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSignInSignalOpensItsPageOverTheRoomAndItsEndTakesItOff() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(51, 61);
        try {
            MvpMainActivity room = controller.get();
            String page = "https://www.learnapp.example/signin.html?lessonId=61";
            signal(61, 31040, "{\"url\":\"" + page + "\",\"width\":300,\"id\":2}");
            H5PluginController plugins = room.getH5PluginController();
            H5PluginConfig shown = plugins.getH5PluginConfig(page, 2);
            assertEquals(View.VISIBLE, shown.webContainer.getVisibility());
            assertEquals(300, shown.webContainer.getLayoutParams().width);
            assertEquals(page, shadowOf(shown.webView).getLastLoadedUrl());
            signal(61, 31040, "{}");
            assertNull(plugins.getH5PluginConfig(page, 2));
            assertNull(shown.webContainer.getParent());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void theSignInEntranceWithoutItsParamsStaysOff() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(56, 66);
        try {
            MvpMainActivity room = controller.get();
            android.widget.FrameLayout zone = new android.widget.FrameLayout(room);
            com.syronix.airclass.live.plugin.signin.SignInController signIn = new com.syronix.airclass.live.plugin.signin.SignInController(
                    room, room.getH5PluginController(), () -> zone);
            signIn.start(new com.syronix.airclass.live.plugin.signin.core.SignInPlugin(room, 66, 56,
                    com.syronix.airclass.live.plugin.base.LessonType.MATH_LIVE));
            signIn.setParams(null);
            signIn.showEntrance();
            assertEquals(0, zone.getChildCount());
            signIn.release();
            signIn.showEntrance();
            assertEquals(0, zone.getChildCount());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void praisesShowOneAfterAnother() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(52, 62);
        try {
            MvpMainActivity room = controller.get();
            signal(62, 31041, "{\"items\":[{\"studentName\":\"小明\",\"role\":1}]}");
            signal(62, 31041, "{\"items\":[{\"studentName\":\"小红\",\"role\":1,\"text\":\"小红 坐得真端正\"}]}");
            TextView name = room.findViewById(R.id.class_priase_student_name);
            View popup = (View) name.getParent().getParent().getParent();
            assertEquals("小明同学 你真棒!", name.getText().toString());
            assertEquals(View.VISIBLE, popup.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("小红 坐得真端正", name.getText().toString());
            assertEquals(View.VISIBLE, popup.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.GONE, popup.getVisibility());
            // a teacher's praise without a heart stays up until the next praise takes its place
            signal(62, 31041, "{\"items\":[{\"role\":2,\"text\":\"全班都很棒\"}]}");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(View.VISIBLE, popup.getVisibility());
            signal(62, 31041, "{\"items\":[{\"studentName\":\"小刚\",\"role\":1}]}");
            assertEquals("小刚同学 你真棒!", name.getText().toString());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void thePickUpSignalScalesInTheQuestionPageItNamesAndTakesItOff() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(53, 63);
        try {
            MvpMainActivity room = controller.get();
            String page = "https://www.learnapp.example/pickup.html?q=9";
            signal(63, 51004, "{\"url\":\"" + page + "\",\"id\":5,\"status\":1}");
            CacheHybridWebView web = find(room.findViewById(android.R.id.content), page);
            assertTrue(StatisticsLogger.recent().contains("LIVE_H5_PICKUP_SHOW [url, " + page + ", mode, 0]"));
            View box = (View) web.getParent();
            assertEquals(View.VISIBLE, box.getVisibility());
            signal(63, 51004, "{\"url\":\"" + page + "\",\"id\":5,\"status\":0}");
            assertNull(box.getParent());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aYesNoAnswerIsCountedOnceAndTheCardShowsTheResult() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        org.robolectric.android.controller.ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(54, 64);
        try {
            MvpMainActivity room = page.get();
            signal(64, 31042, "{\"interactId\":7,\"status\":1}");
            View yes = room.findViewById(R.id.yes_no_yes).findViewById(R.id.yes_no_dali_bg_img);
            View close = room.findViewById(R.id.yes_no_close_img);
            View progress = room.findViewById(R.id.yes_no_progress);
            assertEquals(View.GONE, close.getVisibility());
            yes.performClick();
            assertEquals(View.VISIBLE, progress.getVisibility());
            LoginFlowTest.await(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, close.getVisibility());
            yes.performClick();
            Thread.sleep(200); // a tap after the result sends no second answer
            assertEquals("{\"yes\":1,\"no\":0}",
                    server.store().getAsJsonObject("airclass").getAsJsonObject("yesno").get("7").toString());
            signal(64, 31042, "{\"status\":0}");
            assertNull(room.findViewById(R.id.yes_no_yes));
        } finally {
            page.destroy(); // its signals leave with it, so later rooms don't hear them
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    @Test
    public void aMatchingQuestionShowsAndItsLinksAreScoredByTheServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        org.robolectric.android.controller.ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(55, 65);
        try {
            MvpMainActivity room = page.get();
            signal(65, 31035, "{\"tId\":\"t1\",\"exerciseId\":11,\"question\":\"连一连\","
                    + "\"left\":[\"cat\",\"dog\",\"sun\"],\"right\":[\"狗\",\"猫\",\"太阳\"]}");
            String tag = com.syronix.airclass.live.plugin.ligutre.view.LigatureDragView.class.getName();
            View view = room.getSupportFragmentManager().findFragmentByTag(tag).requireView();
            ViewGroup left = view.findViewById(R.id.ligature_left);
            ViewGroup right = view.findViewById(R.id.ligature_right);
            assertEquals("连一连", ((TextView) view.findViewById(R.id.ligature_question)).getText().toString());
            for (int[] link : new int[][]{{0, 1}, {1, 0}, {2, 1}}) {
                left.getChildAt(link[0]).performClick();
                right.getChildAt(link[1]).performClick();
            }
            view.findViewById(R.id.ligature_submit).performClick();
            TextView result = view.findViewById(R.id.ligature_result);
            LoginFlowTest.await(() -> result.getText().toString().equals("+10")); // two right pairs, 5 each
            assertEquals("\"0-1,1-0,2-1\"", server.store().getAsJsonObject("airclass").getAsJsonObject("matching").get("11").toString());
            signal(65, 31037, "{}");
            assertNull(room.getSupportFragmentManager().findFragmentByTag(tag));
        } finally {
            page.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    private static CacheHybridWebView find(View view, String url) {
        if (view instanceof CacheHybridWebView && url.equals(shadowOf((CacheHybridWebView) view).getLastLoadedUrl())) {
            return (CacheHybridWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CacheHybridWebView found = find(((ViewGroup) view).getChildAt(i), url);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
