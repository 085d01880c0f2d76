package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private InitActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<InitActivity> c = Robolectric.buildActivity(InitActivity.class, intent).setup();
        return c.get();
    }

    /** The next screen that the activity starts, idling the main looper while requests answer. */
    static Intent next(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void aLoggedInUserWhoAgreedReachesTheIndexAndTheConfigIsApplied() throws Exception {
        ContextHolder.setIsInitUserPrivacy(true, true);
        LoginManager.getInstance().setUserId(42);
        InitActivity activity = launch();
        Intent next = next(activity);
        assertNotNull(next);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.last("/zbkapp/config/graylevel"));
    }

    @Test
    public void aColdLinkKeepsItsTabThroughTheStartScreens() throws Exception {
        ContextHolder.setIsInitUserPrivacy(true, true);
        LoginManager.getInstance().setUserId(42);
        IndexActivity.isCreated = false; // static: no index of an earlier test is up
        android.app.Activity route = Robolectric.buildActivity(com.baidu.homework.router.WebRouteActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("yayaxiezi://index/live?tab=1"))).setup().get();
        InitActivity init = Robolectric.buildActivity(InitActivity.class, shadowOf(route).getNextStartedActivity()).setup().get();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next(init)).setup().get();
        assertEquals(1, index.getCurrentTab());
    }

    @Test
    public void aNewUserSeesTheConsentDialogThenReachesTheLoginScreen() throws Exception {
        InitActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        Intent next = next(activity);
        assertNotNull(next);
        assertEquals(LoginManager.LOGIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(ContextHolder.isInitUserPrivacy());
    }

    @Test
    public void theConsentLinksOpenThePolicyPagesThatTheHostServes() throws Exception {
        InitActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertTrue(links.length >= 2);
        for (android.text.style.ClickableSpan link : links) {
            link.onClick(content);
            Intent page = shadowOf(activity).getNextStartedActivity();
            String url = page.getData() != null ? page.getDataString() : page.getStringExtra("url");
            assertTrue(url, url.startsWith(server.getBaseUrl() + "/static/agreement/"));
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(200, http.getResponseCode());
            assertEquals("text/html; charset=utf-8", http.getContentType());
            assertTrue(new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>"));
        }
    }
}
