package com.baidu.homework.activity.index.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.dradenor.yayaxiezi.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page's openAppByScheme goes through ThirdPartyAppGuard.Companion.open (the action's own
 * intent lookup can't run here: Robolectric's resolveActivity needs a newer Guava than the build's).
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAppGuardTest {
    private final AtomicBoolean opened = new AtomicBoolean();

    @Before
    public void askToOpenAnotherApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdPartyAppGuard.Companion.open(activity, "kwzy://home", () -> opened.set(true));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theOtherAppOpensOnlyAfterTheUserAllowsIt() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("您即将打开快对作业，是否允许？", ((TextView) sheet.findViewById(R.id.hintTv)).getText().toString());
        assertFalse(opened.get());
        sheet.findViewById(R.id.complianceBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(opened.get());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void cancellingTheSheetOpensNothingAndIsLogged() {
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(opened.get());
        assertTrue(StatisticsLogger.recent().stream().anyMatch(e -> e.startsWith("FMJ_003")));
    }
}
