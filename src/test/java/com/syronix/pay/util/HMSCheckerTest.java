package com.syronix.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The Huawei services check: only Huawei devices connect, and a missing HMS core is told to the user. */
@RunWith(RobolectricTestRunner.class)
public class HMSCheckerTest {
    @Test
    public void aHuaweiDeviceWithoutHmsCoreIsAskedToInstallIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HMSChecker.launchChecker(activity);
        assertNull(ShadowToast.getLatestToast());
        ShadowBuild.setManufacturer("HUAWEI");
        HMSChecker.launchChecker(activity);
        assertEquals("请安装华为移动服务", ShadowToast.getTextOfLatestToast());
    }
}
