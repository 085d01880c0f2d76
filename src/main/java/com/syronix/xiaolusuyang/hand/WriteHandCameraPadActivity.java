/*
 * Subclass of WriteHandCameraActivity that adds no behaviour of its own. Each overridden lifecycle
 * method passes straight to the superclass, surrounded by ActivityAgent.onTrace marks, with true
 * before the call and false after it. This lets the tracing agent time the superclass work per
 * method.
 */
package com.syronix.xiaolusuyang.hand;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description pad端相机
 */
public class WriteHandCameraPadActivity extends WriteHandCameraActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy reports isSupported, a replacement has run and super.onCreate is skipped,
        // including the activity setup in the superclass.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26886, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The traced name is a string literal, so it must be edited by hand if the class moves or
        // is renamed.
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Because this mark comes after super, the measured span covers the whole superclass
        // onCreate.
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26890, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraPadActivity", "onWindowFocusChanged", true);
        // Only the opening trace mark is written for this method; the superclass call still
        // receives hasFocus unchanged.
        super.onWindowFocusChanged(hasFocus);
    }
}
