package com.syronix.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HostResolver;
import com.dradenor.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.syronix.page.activity.TransparentActivity;
import com.syronix.router.RouterManager;
import com.syronix.widget.CacheHybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The forced update of the page packages, from the app's start-up tasks to a page that loads from the package. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    private static final String ROUTE = "zyb://deer-app/page/index";
    private StubServer server;
    private JsonObject module;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        module = server.store().getAsJsonObject("hybrid").getAsJsonObject("modules").getAsJsonObject("deer-app");
        module.addProperty("level", 1);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The consent-gated start-up runs the hybrid init; its level-1 package opens the update's host and its first dialog. */
    private TransparentActivity startUpdate() throws Exception {
        return startUpdate(() -> { });
    }

    private TransparentActivity startUpdate(Runnable beforeConfirm) throws Exception {
        BaseApplication.HAS_INIT = false;
        ((BaseApplication) app).onCreateInit();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), intent.getComponent().getClassName());
        TransparentActivity host = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        await(() -> message().startsWith("需要先下载新的页面资源"));
        beforeConfirm.run();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return host;
    }

    private WebResourceResponse load(TransparentActivity host, String url) {
        CacheHybridWebView web = new CacheHybridWebView(host);
        return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, url);
    }

    @Test
    public void aForcedUpdateUnpacksThePackageAndThePageLoadsFromIt() throws Exception {
        TransparentActivity host = startUpdate();
        await(() -> message().equals("更新完成"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());

        String url = RouterManager.instance().queryRouteBy(ROUTE);
        assertEquals(server.getBaseUrl() + "/deer-app/page/index.html", url);
        WebResourceResponse page = load(host, url);
        assertEquals("text/html", page.getMimeType());
        assertEquals("<html><body><h1>Deer app home</h1></body></html>",
                new String(page.getData().readAllBytes(), StandardCharsets.UTF_8));
        assertNull(load(host, server.getBaseUrl() + "/deer-app/page/missing.html"));
    }

    @Test
    public void withoutNetworkTheUpdateSaysSoAndARetryFetchesThePackage() throws Exception {
        int port = Integer.parseInt(server.getBaseUrl().substring(server.getBaseUrl().lastIndexOf(':') + 1));
        TransparentActivity host = startUpdate(() -> server.stop());
        await(() -> message().equals("网络未连接，请检查网络后重试"));
        server = StubServer.start(port);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> message().equals("更新完成"));
        assertEquals("<html><body><h1>Deer app home</h1></body></html>", new String(
                load(host, RouterManager.instance().queryRouteBy(ROUTE)).getData().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void aPackageThatDoesNotMatchItsHashIsRefused() throws Exception {
        module.addProperty("hash", "0123456789abcdef0123456789abcdef");
        TransparentActivity host = startUpdate();
        await(() -> message().equals("更新下载失败"));
        assertNull(load(host, RouterManager.instance().queryRouteBy(ROUTE)));
        File moduleDir = new File(app.getFilesDir(), "hybrid/deer-app");
        assertFalse(new File(moduleDir, "0123456789abcdef0123456789abcdef").exists());
        assertFalse(new File(moduleDir, "deer-app").exists());
    }

    @Test
    public void afterAFailedUpdateThePreviousPackageStillServes() throws Exception {
        startUpdate();
        await(() -> message().equals("更新完成"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        module.addProperty("hash", "0123456789abcdef0123456789abcdef");
        TransparentActivity host = startUpdate();
        await(() -> message().equals("更新下载失败"));
        assertEquals("<html><body><h1>Deer app home</h1></body></html>", new String(
                load(host, RouterManager.instance().queryRouteBy(ROUTE)).getData().readAllBytes(), StandardCharsets.UTF_8));
    }
}
