package com.syronix.arc.slaver;

import android.content.Context;

/** A slaver of the arc gate: one kind of log, set up once, written and sent by its own rules. */
public interface ISlaver {
    void initHandlerWithParameters(Context context);

    void data2Disk();

    void eventAfterDisk();

    void flush();

    void destroy();
}
