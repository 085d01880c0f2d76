package com.dradenor.yike.qiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.web.deer.LiveWebActivity;
import com.baidu.homework.common.login.LoginManager;
import com.dradenor.yike.qiyu.service.CustomServiceImpl;
import com.dradenor.yayaxiezi.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.in.ICustomService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomServiceTest {

    @Test
    public void indexStartupTasksReachTheCustomerService() {
        LoginManager.getInstance().setUserId(42);
        Robolectric.buildActivity(IndexActivity.class, IndexActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        // the delayed start-up tasks, the customer service's init among them, all run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(ServiceLocator.getInstance().getService(ICustomService.class) instanceof CustomServiceImpl);
    }

    @Test
    public void invokeOpensTheChatForTheUserAndItsQuickEntriesOpenTheirLinks() throws Exception {
        LoginManager.getInstance().setUserId(42);
        JSONObject params = new JSONObject("{\"userType\":\"vip\",\"sourceUrl\":\"https://m.example/course\","
                + "\"frStr\":\"course\",\"title\":\"Math\",\"groupId\":12,"
                + "\"bot\":[{\"title\":\"Refund?\",\"url\":\"https://m.example/refund\"},{\"title\":\"Other\",\"url\":\"\"}]}");
        ServiceLocator.getInstance().getService(ICustomService.class).invokeCustomService(params);

        assertEquals("42", Unicorn.getUserInfo().userId);
        assertTrue(Unicorn.getUserInfo().data.contains("vip"));
        ConsultSource source = Unicorn.getOpenedSource();
        assertEquals("https://m.example/course", source.uri);
        assertEquals("Math", source.productDetail.getTitle());
        assertEquals(12, source.groupId);
        assertTrue(source.robotFirst);
        assertFalse(source.isSendProductonRobot);

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        Unicorn.getOptions().quickEntryListener.onClick(chat, "", source.quickEntryList.get(0));
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.example/refund", next.getStringExtra(LiveWebActivity.EXTRA_URL));
        // an entry without a link opens nothing
        Unicorn.getOptions().quickEntryListener.onClick(chat, "", source.quickEntryList.get(1));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void theSdksPermissionRequestIsExplainedFirstAndCancelStopsIt() {
        ServiceLocator.getInstance().getService(ICustomService.class).maybeInit();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        EventCallback<RequestPermissionEventEntry> callback = new EventCallback<RequestPermissionEventEntry>() {
            public void onProcessEventSuccess(RequestPermissionEventEntry entry) {
                answers.add("go on");
            }

            public void onInterceptEvent() {
                answers.add("stopped");
            }
        };
        RequestPermissionEventEntry pickImage = new RequestPermissionEventEntry(6, Arrays.asList(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"));
        Unicorn.getOptions().eventProcessFactory.eventOf(EventProcessFactory.TYPE_REQUEST_PERMISSION).onEvent(pickImage, chat, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // one label for the two storage permissions
        assertEquals("为保证您选择本地图片功能的正常使用，需要使用您的：存储权限，\n拒绝或取消不影响使用其他服务",
                ((TextView) dialog.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
        dialog.findViewById(R.id.iknow_alert_dialog_button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("stopped"), answers);
    }
}
