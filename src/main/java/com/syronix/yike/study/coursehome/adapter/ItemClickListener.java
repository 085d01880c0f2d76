package com.syronix.yike.study.coursehome.adapter;

import android.view.View;

/** Told when a row of a course home list or dialog is tapped, with the row's entity. */
public interface ItemClickListener {
    void onItemClick(View anchor, Object entity);
}
