package com.dradenor.yike.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.Courselessoncontent;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.RoomControlsTest;
import com.dradenor.yike.screen.plugin.bar.ScreenMediaControllerPlugin;
import com.dradenor.yike.screen.plugin.bar.input.ScreenMediaControllerRequester;
import com.dradenor.yike.screen.plugin.bar.module.ControllerInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The three-screen room's media control bar, created on a plain room page as its room would. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMediaBarTest {

    @Test
    public void theBarShowsOnATapHidesByItselfAndItsButtonsReachTheRoom() {
        LiveBaseActivity room = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        List<String> asked = new ArrayList<>();
        ScreenMediaControllerRequester requester = (ScreenMediaControllerRequester) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ScreenMediaControllerRequester.class}, (p, m, a) -> {
                    if (m.getReturnType() == void.class) {
                        asked.add(m.getName());
                    }
                    return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? true : null;
                });
        ControllerInfo info = new ControllerInfo();
        info.lessonName = "第3讲";
        info.xengCourse = 1;
        for (String title : new String[]{"标清", "高清"}) {
            Courselessoncontent.ClarityCdnListItem clarity = new Courselessoncontent.ClarityCdnListItem();
            clarity.title = title;
            info.clarityCdnList.add(clarity);
        }
        ScreenMediaControllerPlugin bar = new ScreenMediaControllerPlugin(room, info, requester);
        View top = room.findViewById(R.id.toolbar_top_layout);
        assertEquals(View.GONE, top.getVisibility());

        bar.showAndHide();
        assertEquals(View.VISIBLE, top.getVisibility());
        room.findViewById(R.id.tv_chat).performClick();
        room.findViewById(R.id.btn_finish).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals("[onShow, chatBtnCLick, returnClick, onHide]", asked.toString());

        bar.showAndHide();
        room.findViewById(R.id.live_more_iv).performClick();
        assertEquals(View.GONE, top.getVisibility());
        assertNotNull(room.findViewById(R.id.tv_civilization));
        room.findViewById(R.id.live_more_other_lay).performClick();
        assertNull(room.findViewById(R.id.tv_civilization));
        assertEquals(View.VISIBLE, top.getVisibility());
        ViewGroup clarities = (ViewGroup) ((ViewGroup) room.findViewById(R.id.lay_clarity_container)).getChildAt(0);
        asked.clear();
        clarities.getChildAt(1).performClick();
        assertEquals("[changeCliarity, onHide]", asked.toString());
        bar.release();
        assertNull(room.findViewById(R.id.toolbar_top_layout));
    }

    @Test
    public void theLabelButtonTakesTheMomentsPictureAndKeepsItAsALabel() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        try {
            LiveBaseActivity room = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
            List<ScreenMediaControllerPlugin> bar = new ArrayList<>();
            ScreenMediaControllerRequester requester = (ScreenMediaControllerRequester) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class[]{ScreenMediaControllerRequester.class}, (p, m, a) -> {
                        if (m.getName().equals("capture")) {
                            bar.get(0).screenShot(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 65000);
                        }
                        return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? true : null;
                    });
            ControllerInfo info = new ControllerInfo();
            info.lessonId = 131;
            info.signSwitch = 1;
            bar.add(new ScreenMediaControllerPlugin(room, info, requester));
            bar.get(0).showAndHide();
            room.findViewById(R.id.img_label_tag).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            RoomControlsTest.inWindows(R.id.ll_live_live_lesson_label_important).performClick();
            LoginFlowTest.await(() -> server.store().has("videosign"));
            JsonObject label = server.store().getAsJsonObject("videosign").getAsJsonArray("131").get(0).getAsJsonObject();
            assertEquals("重点", label.get("title").getAsString());
            assertEquals(65000, label.get("signtime").getAsLong());
            bar.get(0).release();
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
}
