package com.dradenor.yike.mvp.plugin.plugin.answerresult.base.task;

/** A step of the answer result's show: it runs its items in order, then() adds the next. */
public interface ITask {
    void execute();

    ITask then(IDependItem item);
}
