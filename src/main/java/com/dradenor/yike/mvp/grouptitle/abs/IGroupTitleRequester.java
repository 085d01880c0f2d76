package com.dradenor.yike.mvp.grouptitle.abs;

import android.view.ViewGroup;

/** What a room variant gives its group title: the layout, where it goes, and its own touches. */
public interface IGroupTitleRequester {
    int configLayoutId();

    ViewGroup configContainer();

    void configUIDetail();
}
