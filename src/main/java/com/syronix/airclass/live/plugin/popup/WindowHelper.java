/*
 * Groups window-level changes for one FragmentActivity. It sets system UI flags on a given view,
 * the hardware button backlight through the window attributes, and the status bar text colour
 * through StatusBarHelper. Each method applies its change at once and keeps no state beyond the
 * activity.
 */
package com.syronix.airclass.live.plugin.popup;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.livecommon.helper.StatusBarHelper;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * Intro: 对Window的一些操作进行统一管理
 */
public class WindowHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FragmentActivity activity;

    public WindowHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * @param visible true：显示slide和nav; false：只显示app
     * @param content 要设置的View
     */
    public void setSystemUiVisible(boolean visible, View content) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), content}, this, changeQuickRedirect, false, 18386, new Class[]{boolean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The flag value replaces everything the view had set, so passing true clears all system
        // UI flags, not only the two that false sets.
        int flag = 0;
        if (!visible) {
            flag = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 弱化状态栏并隐藏NavigationBar
        }
        content.setSystemUiVisibility(flag);
    }

    public void setButtonBrightness(boolean isCus) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18387, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With isCus the buttons follow the system's default brightness; otherwise their backlight
        // is switched off.
        float brightness = isCus ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
        try {
            // The field is reached by reflection; if it cannot be found or set, the error is
            // logged and the attributes are still written back without that change.
            Field buttonBrightness = layoutParams.getClass().getField("buttonBrightness");
            buttonBrightness.set(layoutParams, brightness);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e.getMessage(), e);
        }
        // Writing the attributes back is what makes the window apply the new values.
        window.setAttributes(layoutParams);
    }

    /**
     * 设置 statusBar 黑色文字
     */
    public void setStatusBarDark(boolean dark) {
        if (PatchProxy.proxy(new Object[]{new Byte(dark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18388, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatusBarHelper.setStatusBarDark(activity, dark);
    }

}
