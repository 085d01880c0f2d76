/*
 * Keeps the eye-protect state for one activity and drives its controller. show() sets active and
 * enabled and starts the controller's prompt. When the controller dismisses, onDismissed() clears
 * active and switches the tint overlay on. onStop() clears enabled, switches the overlay off and
 * posts an EyeProtectStopEvent. active therefore covers the time the prompt is on screen, while
 * enabled stays true from show() until onStop().
 */
package com.baidu.homework.activity.live.eyeprotect;

import android.app.Activity;

import com.baidu.homework.eventbus.core.EventBusUtil;
import com.baidu.homework.livecommon.lifecycle.EyeProtectStopEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class EyeProtectManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EyeProtectController controller;
    private EyeProtectWindow window;
    private boolean enabled = false;
    private boolean active;
    /**
     * Held weakly so the manager does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;

    public EyeProtectManager(Activity activity) {
        // The controller gets a strong reference back to this manager so that it can call
        // onDismissed().
        controller = new EyeProtectController(activity, this);
        activityRef = new WeakReference<>(activity);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        active = true;
        enabled = true;

        controller.show();
    }

    void onDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1104, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        active = false;
        EyeProtectOverlay.setEyeProtectMode(activityRef.get(), true);
    }

    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1105, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        enabled = false;
        EyeProtectOverlay.setEyeProtectMode(activityRef.get(), false);
        EventBusUtil.post(new EyeProtectStopEvent());
    }

    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1106, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Reports false whenever no window is held.
        return (window != null && window.getVisible());
    }

    // 获取是否启用护眼模式
    public boolean getEnabled() {
        return enabled;
    }

    public boolean getActive() {
        return active;
    }

    public void setWindowTouchable(boolean touchable) {
        if (PatchProxy.proxy(new Object[]{new Byte(touchable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1107, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a window this call is a no-op.
        if (window != null) {
            window.setTouchable(touchable);
        }
    }

}
