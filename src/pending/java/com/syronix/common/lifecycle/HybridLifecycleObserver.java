package com.syronix.common.lifecycle;

import android.app.Activity;
import android.arch.lifecycle.d;
import android.arch.lifecycle.e;
import android.arch.lifecycle.f;
import android.arch.lifecycle.l;

public class HybridLifecycleObserver implements e {

    /**
     * Invoked through the generated adapter, and only for ON_RESUME events.
     */
    @l(a = d.a_2.ON_RESUME)
    public void onResume(f owner) {
        boolean b = owner instanceof Activity;
    }

}
