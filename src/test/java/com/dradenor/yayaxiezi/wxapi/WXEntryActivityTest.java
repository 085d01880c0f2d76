package com.dradenor.yayaxiezi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.baidu.homework.common.wechat.MiniProgramRespCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void theEntryActivitiesAreDeclaredAndAMiniProgramAnswerReachesItsCallback() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertTrue(pm.getActivityInfo(new ComponentName(pkg, WXEntryActivity.class.getName()), 0).exported);
        assertNotNull(pm.getActivityInfo(new ComponentName(pkg, WXPayEntryActivity.class.getName()), 0));

        AtomicReference<String> heard = new AtomicReference<>();
        WXEntryActivity.registerCallback((MiniProgramRespCallback) (code, text) -> heard.set(code + ":" + text));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = -2;
        resp.errStr = "cancelled";
        entry.onResp(resp);
        assertEquals("-2:cancelled", heard.get());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aMiniProgramAnswerReachesTheCallbackRegisteredLast() {
        AtomicReference<String> first = new AtomicReference<>();
        AtomicReference<String> second = new AtomicReference<>();
        WXEntryActivity.registerCallback((MiniProgramRespCallback) (code, text) -> first.set(code + ":" + text));
        WXEntryActivity.registerCallback((MiniProgramRespCallback) (code, text) -> second.set(code + ":" + text));
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).setup();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = 0;
        resp.errStr = "ok";
        entry.get().onResp(resp);
        entry.destroy();
        assertEquals("0:ok", second.get());
        assertNull(first.get());
    }
}
