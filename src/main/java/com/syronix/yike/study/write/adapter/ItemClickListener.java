package com.syronix.yike.study.write.adapter;

/** Told when a row of the course switcher page's dialogs is tapped; the course home's row listener. */
public interface ItemClickListener<T> extends com.syronix.yike.study.coursehome.adapter.ItemClickListener<T> {
}
