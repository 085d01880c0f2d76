package com.baidu.homework.activity.index.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.TextView;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.dradenor.yayaxiezi.R;

import com.syronix.widget.CacheHybridWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A page's openAppByScheme for an installed app goes through ThirdPartyAppGuard first. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAppGuardTest {
    private Activity activity;

    @Before
    public void askToOpenAnotherApp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName other = new ComponentName("com.other.app", "com.other.app.Home");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("kwzy");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, filter);
        CacheHybridWebView webView = new CacheHybridWebView(activity);
        activity.addContentView(webView, new ViewGroup.LayoutParams(-1, -1));
        webView.handleAction("openAppByScheme", "{\"url\":\"kwzy://home\"}", "cb");
        ShadowLooper.idleMainLooper();
    }

    private boolean opened() {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && "kwzy://home".equals(String.valueOf(next.getData()));
    }

    @Test
    public void theOtherAppOpensOnlyAfterTheUserAllowsIt() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("您即将打开快对作业，是否允许？", ((TextView) sheet.findViewById(R.id.hintTv)).getText().toString());
        assertFalse(opened());
        sheet.findViewById(R.id.complianceBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(opened());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void cancellingTheSheetOpensNothingAndIsLogged() {
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(opened());
        assertTrue(StatisticsLogger.recent().stream().anyMatch(e -> e.startsWith("FMJ_003")));
    }
}
