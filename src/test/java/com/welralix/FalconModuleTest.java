package com.welralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.base.BaseApplication;
import com.idlefish.flutterboost.FlutterBoost;
import com.melviro.ActionCenterPlugin;
import com.melviro.ActionDispatcher;
import com.melviro.ActionHandler;
import com.proto_gens.melviro.FacBase.FACBase;
import com.welralix.falcon_prepare_module.FalconFlutterActivity;

import io.flutter.plugin.common.BinaryMessenger;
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
import org.robolectric.RuntimeEnvironment;

/** The falcon module's page on the engine that the app's start set up, and its action channels. */
@RunWith(RobolectricTestRunner.class)
public class FalconModuleTest {

    @Test
    public void falconPageRegistersActionsAndTheirMessagesReachTheHandlers() throws Exception {
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreateInit();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new FalconFlutterActivity.LaunchBuilder(FalconFlutterActivity.class)
                .setUrl("falcon://prepare").setUrlParams(new HashMap<>()).createIntent(host);
        FalconFlutterActivity page = Robolectric.buildActivity(FalconFlutterActivity.class, intent).setup().get();
        assertSame(page, FalconFlutterActivity.currentActivity2());
        assertEquals("falcon://prepare", page.getUrl());

        BinaryMessenger dart = FlutterBoost.instance().getEngine().getDartExecutor();
        List<Object> replies = new ArrayList<>();
        Map<String, String> action = new HashMap<>();
        action.put("action_name", "falcon_setting");
        action.put("channel_name", "com.melviro/normal");
        action.put("type", "field_normal");
        List<Object> actions = new ArrayList<>();
        actions.add(action);
        actions.add("bad");
        dart.send("com.melviro/init", new MethodCall("falcon_register_actions", actions), replies::add);
        List<?> results = (List<?>) replies.get(0);
        assertEquals(0, ((Map<?, ?>) results.get(0)).get("register_result"));
        assertEquals(2, ((Map<?, ?>) results.get(1)).get("action_result"));

        byte[] message = FACBase.newBuilder().setId(7).setName("open").setBizType("falcon_setting")
                .setMessage("{\"page\":\"sound\"}").build().toByteArray();
        dart.send("com.melviro/normal", message, replies::add);
        assertNull(replies.get(1));

        ActionDispatcher.getInstance().registerHandler(new ActionHandler() {
            @Override
            public void handle(String actionName, JSONObject arguments, com.melviro.ResponseCallback r) throws org.json.JSONException {
                r.onResponse(new JSONObject().put("opened", actionName + ":" + arguments.getString("page")));
            }

            @Override
            public String getBizType() {
                return "falcon_setting";
            }
        });
        dart.send("com.melviro/normal", message, replies::add);
        FACBase answer = FACBase.parseFrom((byte[]) replies.get(2));
        assertEquals(7, answer.getId());
        assertEquals("open:sound", new JSONObject(answer.getMessage()).getString("opened"));
    }

    @Test
    public void aDartNotificationThatANativeListenerTakesIsAnswered() throws Exception {
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreateInit();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new FalconFlutterActivity.LaunchBuilder(FalconFlutterActivity.class)
                .setUrl("falcon://prepare").setUrlParams(new HashMap<>()).createIntent(host);
        Robolectric.buildActivity(FalconFlutterActivity.class, intent).setup();

        List<JSONObject> heard = new ArrayList<>();
        ActionCenterPlugin.fromEngine(FlutterBoost.instance().getEngine()).addNotificationListener("page_shown", heard::add);
        Map<String, Object> args = new HashMap<>();
        args.put("page", "prepare");
        List<Object> replies = new ArrayList<>();
        FlutterBoost.instance().getEngine().getDartExecutor()
                .send("com.melviro/native_notification", new MethodCall("page_shown", args), replies::add);
        assertEquals("prepare", heard.get(0).getString("page"));
        // the Dart side's call completes
        assertEquals(1, replies.size());
    }
}
