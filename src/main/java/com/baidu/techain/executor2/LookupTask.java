/*
 * Wraps a lookup by id as a Callable so it can run on an executor; call() passes the id to the
 * dispatcher's records and returns whatever find yields.
 */
package com.baidu.techain.executor2;

import java.util.concurrent.Callable;

public class LookupTask implements Callable {

    public final RequestDispatcher source;

    public final Long id;

    public LookupTask(RequestDispatcher source, Long id) {
        this.source = source;
        this.id = id;
    }

    @Override
    public Object call() throws Exception {
        // The id is unboxed here, so a null id throws NullPointerException only when the task
        // runs.
        return source.records.find(id.longValue());
    }
}
