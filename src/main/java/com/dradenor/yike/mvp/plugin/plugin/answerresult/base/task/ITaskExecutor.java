package com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task;

/** Runs a task. */
public interface ITaskExecutor {
    void execute(ITask task);
}
