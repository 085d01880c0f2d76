/*
 * Base link of a handler chain: each instance holds a following handle, set through the
 * constructor or setNextHandle, and onDeny does nothing unless a subclass overrides it.
 */
package com.dradenor.yk.js.record.step;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbsHandle implements IHandle {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AbsHandle nextHandle;

    public final AbsHandle getNextHandle() {
        return this.nextHandle;
    }

    public final void setNextHandle(AbsHandle absHandle) {
        this.nextHandle = absHandle;
    }

    public AbsHandle(AbsHandle absHandle) {
        this.nextHandle = absHandle;
    }

    public AbsHandle() {
    }

    public void onDeny() {
    }
}
