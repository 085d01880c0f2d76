/*
 * A main-thread task that carries an int priority and orders itself against other PrioritizedTasks
 * by it, so a sorted collection puts lower priorities first.
 */
package com.homework.launchmanager.tasks;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class PrioritizedTask extends Task implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int priority;

    public PrioritizedTask(int priority, String name) {
        super(name);
        // The null check runs only after super has already received name.
        Intrinsics.checkNotNullParameter(name, "name");
        this.priority = priority;
    }

    @Override
    public int compareTo(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 16161, new Class[]{Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Raw Comparable entry: it casts and delegates, so an argument that is not a
        // PrioritizedTask throws ClassCastException.
        return compareTo((PrioritizedTask) other);
    }

    public int compareTo(PrioritizedTask other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 16160, new Class[]{PrioritizedTask.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Intrinsics.checkNotNullParameter(other, "other");
        // Difference of priorities: 3 against 5 gives -2, so the priority-3 task sorts first;
        // equal priorities give 0.
        return this.priority - other.priority;
    }

    public final int getPriority() {
        return this.priority;
    }
}
