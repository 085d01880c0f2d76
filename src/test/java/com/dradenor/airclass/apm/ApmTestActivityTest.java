package com.dradenor.airclass.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.apm.insight.MonitorCrash;
import com.dradenor.airclass.apm.test.ApmTestActivity;
import com.dradenor.airclass.apm.test.HybridTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApmTestActivityTest {

    private static void tap(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void customErrorIsReportedOnlyOnceTheSdkIsInitialised() {
        ApmTestActivity page = Robolectric.buildActivity(ApmTestActivity.class).setup().get();
        assertEquals("sdk未初始化，请检查端逻辑", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) page.getSupportFragmentManager().getFragments().get(0).getView();
        list.layout(0, 0, 1080, 4000);

        tap(list, "自定义错误模拟");
        assertEquals("sdk未初始化", ShadowToast.getTextOfLatestToast());

        ApmInsightHelper.init(false, "1234", "token", "https://apm.example", null);
        tap(list, "自定义错误模拟");
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MonitorCrash.reported().contains("type1: test err"));

        tap(list, "hybrid网页监控");
        assertEquals(HybridTestActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
