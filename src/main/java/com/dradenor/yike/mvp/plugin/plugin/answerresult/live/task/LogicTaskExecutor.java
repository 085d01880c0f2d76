/*
 * Wraps another ITaskExecutor and adds debug logging: execute writes one log line, hands the task
 * to the wrapped executor, and writes a second line once that call returns.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.live.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task.ITask;
import com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task.ITaskExecutor;

public final class LogicTaskExecutor implements ITaskExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ITaskExecutor executor;
    private Logger2 log;

    /**
     * The wrapped executor is stored as given; if it is null, execute throws a
     * NullPointerException after writing the first log line.
     */
    public LogicTaskExecutor(final ITaskExecutor executor) {
        this.executor = executor;
        log = new Logger2("LogicTaskExecutor", true);
    }

    @Override
    public void execute(ITask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 48216, new Class[]{ITask.class}, Void.TYPE).isSupported) {
            return;
        }
        log.d("", "Executing task...");
        executor.execute(task);
        // Reached only when the delegate returns normally; if it throws, this success line is not
        // written.
        log.d("", "executed successfully.");
    }
}
