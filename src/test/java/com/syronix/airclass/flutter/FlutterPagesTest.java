package com.syronix.airclass.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.router.service.IFlutterService;
import com.idlefish.flutterboost.FlutterBoost;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.airclass.flutter.action.RouteUrlHolder;
import com.syronix.airclass.flutter.activity.YKFlutterPortraitActivity;
import com.syronix.zyb_flutter_channel.action.DefaultFlutterReturnCallback;
import com.tencent.bugly.library.Bugly;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Flutter pages opened through the IFlutterService entry, and the Flutter side's channel calls. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPagesTest {

    private YKFlutterPortraitActivity openPage(String route, HashMap<String, Object> params) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceProvider.getService(IFlutterService.class).openPage(host, route, params);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(YKFlutterPortraitActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(YKFlutterPortraitActivity.class, next).setup().get();
    }

    @Test
    public void pageOpensWithItsRouteAndHearsLoginChanges() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("grade", 3);
        YKFlutterPortraitActivity page = openPage("flutter://usercenter", params);
        assertTrue(RouteUrlHolder.url, RouteUrlHolder.url.startsWith("flutter://usercenter?"));
        assertTrue(RouteUrlHolder.url.contains("grade=3") && RouteUrlHolder.url.contains("isLogin=false"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertSame(page, FlutterBoost.instance().currentActivity());

        EventBusClient.post(new LoginStatusEvent(true));
        ShadowLooper.idleMainLooper();
        Object[] sent = FlutterBoost.instance().getPlugin().sentEvents.get(FlutterBoost.instance().getPlugin().sentEvents.size() - 1);
        assertEquals("login_status_change", sent[0]);
        assertEquals(true, ((Map<?, ?>) sent[1]).get("isLogin"));
    }

    @Test
    public void channelCallsReachTheirPlugins() {
        openPage("flutter://home", new HashMap<>());
        BinaryMessenger dart = FlutterBoost.instance().getEngine().getDartExecutor();
        List<Object> replies = new ArrayList<>();

        dart.send("zyb_flutter_channel", new MethodCall("noSuchAction", new HashMap<>()), replies::add);
        assertTrue(String.valueOf(replies.get(0)).contains("\"code\":404"));

        dart.send("zyb_flutter_route", new MethodCall("getPlatformVersion", null), replies::add);
        assertTrue(String.valueOf(replies.get(1)).startsWith("Android "));

        Map<String, Object> crash = new HashMap<>();
        crash.put("crash_message", "boom");
        crash.put("crash_detail", "main (package:app/main.dart:12:5)");
        dart.send("crazecoder/flutter_bugly", new MethodCall("postCatchedException", crash), replies::add);
        String last = Bugly.caughtExceptions().get(Bugly.caughtExceptions().size() - 1);
        assertTrue(last, last.contains("type:Flutter") && last.contains("boom"));
    }

    @Test
    public void channelRepliesAreJsonWhateverTheirData() throws Exception {
        openPage("flutter://home", new HashMap<>());
        List<Object> events = new ArrayList<>();
        FlutterBoost.instance().getEngine().getDartExecutor().send("zyb_flutter_event_channel", new EventChannel.EventSink() {
            public void success(Object event) {
                events.add(((Map<?, ?>) event).get("result"));
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            public void endOfStream() {
            }
        }, reply -> { });
        List<Object> replies = new ArrayList<>();
        DefaultFlutterReturnCallback callback = new DefaultFlutterReturnCallback(new MethodChannel.Result() {
            public void success(Object result) {
                replies.add(result);
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            public void notImplemented() {
            }
        });

        callback.progressCall(3, "");
        assertEquals("", new JSONObject((String) events.get(0)).getString("data"));
        callback.resultCall("Lesson \"A\" C:\\notes");
        JSONObject reply = new JSONObject((String) replies.get(0));
        assertEquals(200, reply.getInt("code"));
        assertEquals("Lesson \"A\" C:\\notes", reply.getString("data"));
    }
}
