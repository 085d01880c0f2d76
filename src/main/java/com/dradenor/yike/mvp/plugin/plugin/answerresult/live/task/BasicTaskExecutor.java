/*
 * Runs a task synchronously on the calling thread by invoking its execute method directly, unless
 * PatchProxy reports the call as supported.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.live.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task.ITask;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task.ITaskExecutor;

public final class BasicTaskExecutor implements ITaskExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void execute(ITask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 48213, new Class[]{ITask.class}, Void.TYPE).isSupported) {
            return;
        }
        task.execute();
    }
}
