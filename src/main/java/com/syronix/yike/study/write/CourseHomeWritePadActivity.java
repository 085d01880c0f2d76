/*
 * A tablet variant of the writing page that launch selects when DimenUtil reports a pad. It
 * declares no fields or logic of its own, so the login check, the fragment and the input handling
 * all come from CourseHomeWriteActivity. Each override runs its own patch check and then wraps the
 * super call in trace marks under this class's name.
 */
package com.syronix.yike.study.write;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CourseHomeWritePadActivity extends CourseHomeWriteActivity {
    /**
     * This class has its own patch hook, separate from the parent's, so a patch can target the pad
     * methods without touching the parent's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28614, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onCreate", true);
        // The parent's onCreate records its own nested trace marks under its class name inside the
        // ones recorded here.
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28618, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWritePadActivity", "onWindowFocusChanged", true);
        // The override forwards focus changes unchanged to the parent after the patch check and
        // trace mark.
        super.onWindowFocusChanged(hasFocus);
    }

}
