/*
 * Task whose name is always null, passed through Task to BaseTask.
 */
package com.homework.launchmanager.tasks;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class UnnamedTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected UnnamedTask() {
        super(null);
    }
}
