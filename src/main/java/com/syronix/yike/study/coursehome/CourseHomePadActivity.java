/*
 * Runs the course home page on pads: start in CourseHomeActivity picks this class when
 * DimenUtil.isPad is true, and all layout, login and fragment logic is inherited unchanged. Each
 * override only brackets its super call with trace markers under this class's name, so on a pad
 * both this class's and the parent's markers are recorded for the same call. When PatchProxy
 * reports a call as handled, the override returns before super, so the parent's body does not run
 * either.
 */
package com.syronix.yike.study.coursehome;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CourseHomePadActivity extends CourseHomeActivity {
    /**
     * A separate field from the parent's, used only by this class's PatchProxy checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27398, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onCreate", true);
        // super.onCreate performs the course id check and may finish the page; the end marker is
        // still recorded afterwards.
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onCreate", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27402, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomePadActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
