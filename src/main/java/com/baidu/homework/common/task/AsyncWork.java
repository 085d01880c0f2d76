package com.baidu.homework.common.task;

/** Runs a Work's work() off the main thread and hands its result to post() on the main thread. */
public final class AsyncWork {

    private AsyncWork() {
    }

    public abstract static class Work implements TaskUtils.AsyncWorker<Object> {
        @Override
        public abstract Object work();

        @Override
        public abstract void post(Object result);
    }

    public static void execute(final Work work) {
        TaskUtils.doRapidWork(work);
    }
}
