package com.baidu.homework.startup;

import static org.junit.Assert.assertTrue;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.syronix.appfactory.activity.web.ZybWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;

@RunWith(RobolectricTestRunner.class)
public class WebViewEventReporterTest {
    @After
    public void resetUserAgent() {
        RoboWebSettings.setDefaultUserAgentOverride(null);
    }

    @Test
    public void aPageShownAfterTheStartReportsTheWebViewVersion() {
        RoboWebSettings.setDefaultUserAgentOverride(
                "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/120.0.6099.43 Mobile Safari/537.36");
        BaseApplication.getBaseApplication().onCreateInit();
        ActivityController<ZybWebActivity> page = Robolectric.buildActivity(ZybWebActivity.class,
                ZybWebActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/page")).setup();
        assertTrue(StatisticsLogger.recent().contains(
                "android webview版本信息 [chromeVersion, 120.0.6099.43, bigVersion, 120, tbsSwitch, 0]"));
        page.pause().stop().destroy();
    }
}
