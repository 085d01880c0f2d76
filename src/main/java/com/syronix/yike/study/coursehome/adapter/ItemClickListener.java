package com.syronix.yike.study.coursehome.adapter;

import android.view.View;

/** Told when a row of a course home list or dialog is tapped, with the row's entity. */
public interface ItemClickListener<T> {
    void onItemClick(View anchor, T entity);
}
