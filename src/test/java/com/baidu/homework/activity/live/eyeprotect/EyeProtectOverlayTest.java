package com.baidu.homework.activity.live.eyeprotect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.livecommon.base.EyeProtectionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EyeProtectOverlayTest {
    private static int tints(ViewGroup content) {
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == 654290688) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theEyeCareSettingTintsEachPageOnceAndTurningItOffClearsIt() {
        LoginManager.getInstance().setUserId(42);
        EyeProtectionHelper.setOn(true);
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class,
                IndexActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = c.get().findViewById(android.R.id.content);
        c.pause().resume();
        assertEquals(1, tints(content));
        EyeProtectionHelper.setOn(false);
        c.pause().resume();
        assertEquals(0, tints(content));
    }

    @Test
    public void theTintWindowSwitchesItsFlagsOnTheWindowItIsShownIn() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WindowManager windowManager = page.getWindowManager();
        View tint = new View(page);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 792, PixelFormat.TRANSLUCENT);
        windowManager.addView(tint, params);
        EyeProtectWindow window = new EyeProtectWindow(windowManager, tint, params);

        window.setTouchable(true);
        assertEquals(1816, ((WindowManager.LayoutParams) tint.getLayoutParams()).flags);
        window.setTouchable(false);
        assertEquals(792, ((WindowManager.LayoutParams) tint.getLayoutParams()).flags);
    }
}
