package com.baidu.homework.activity.live.web.deer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.homework.activity.OCRCameraActivity;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWebActivityTest {

    @Test
    public void pageReportsItsProgressAndAsksForRetry() {
        LiveWebActivity activity = Robolectric.buildActivity(LiveWebActivity.class,
                LiveWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/pass")).setup().get();
        ProgressBar bar = activity.findViewById(R.id.live_web_progress);
        View retry = activity.findViewById(R.id.live_web_retry);

        activity.getWebView().handleAction("passLoadProgress", "{\"status\":2}", "cb");
        assertEquals(80, bar.getProgress());
        activity.getWebView().handleAction("passLoadProgress", "{\"status\":4}", "cb");
        assertEquals(80, bar.getProgress());
        activity.getWebView().handleAction("passLoadProgress", "{\"status\":3}", "cb");
        assertEquals(View.GONE, bar.getVisibility());

        activity.getWebView().handleAction("passShowRetry", "{}", "cb");
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("https://example.org/pass", shadowOf(activity.getWebView()).getLastLoadedUrl());
    }

    /** The page's OCR scan: the reason dialog's OK, then the system prompt answered with the result. */
    private static void askCamera(LiveWebActivity page, int result) {
        page.getWebView().handleAction("OCRScan", "{}", "cb");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        Intent prompt = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theWebPageOfALinkHearsThePermissionAnswers() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LandPageRouter.open(host, "https://example.org/scan");
        LiveWebActivity page = Robolectric.buildActivity(LiveWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        askCamera(page, PackageManager.PERMISSION_DENIED);
        android.widget.TextView denied = ShadowDialog.getLatestDialog().findViewById(R.id.iknow_alert_dialog_content_message);
        assertTrue(denied.getText().toString().startsWith("相机权限未开启"));
        askCamera(page, PackageManager.PERMISSION_GRANTED);
        assertEquals(OCRCameraActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.getWebView().handleAction("media_requestAudioPermission", "{}", "cb");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().contains("\"code\":0"));
    }

    @Test
    public void aLandingLinkFromOutsideGivesTheBridgeOnlyToTheAppsOwnPages() {
        com.baidu.homework.common.login.LoginManager.getInstance().setUserId(42);
        com.baidu.homework.activity.index.IndexActivity index = Robolectric.buildActivity(com.baidu.homework.activity.index.IndexActivity.class,
                com.baidu.homework.activity.index.IndexActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ShadowLooper.idleMainLooper();
        for (String url : new String[]{"https://other.example/page", com.baidu.homework.base.HostResolver.getHost() + "/static/page.html"}) {
            Activity route = Robolectric.buildActivity(com.baidu.homework.router.WebRouteActivity.class,
                    new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("yayaxiezi://app/live/web?url=" + android.net.Uri.encode(url)))).setup().get();
            index.onNewIntent(shadowOf(route).getNextStartedActivity());
            LiveWebActivity page = Robolectric.buildActivity(LiveWebActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
            assertEquals(url, shadowOf(page.getWebView()).getLastLoadedUrl());
            assertEquals(url, !url.startsWith("https://other.example"),
                    shadowOf(page.getWebView()).getJavascriptInterface(com.baidu.homework.common.ui.widget.HybridWebView.BRIDGE_NAME) != null);
        }
    }
}
