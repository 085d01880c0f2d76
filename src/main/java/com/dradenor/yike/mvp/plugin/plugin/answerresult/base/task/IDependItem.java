package com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task;

/** One item of a task, applied when the task runs. */
public interface IDependItem {
    void apply();
}
