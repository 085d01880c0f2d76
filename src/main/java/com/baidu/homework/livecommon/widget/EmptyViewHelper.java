package com.baidu.homework.livecommon.widget;

import android.app.Activity;

import com.baidu.homework.common.ui.list.ListPullView;

/** The empty and error notes of a list: show() hands them to the list. */
public class EmptyViewHelper {
    private final ListPullView listPullView;
    private String emptyText;
    private String errorText;

    public EmptyViewHelper(Activity activity, ListPullView listPullView) {
        this.listPullView = listPullView;
    }

    public void setEmptyText(String text) {
        emptyText = text;
    }

    public void setErrorText(String text) {
        errorText = text;
    }

    public void show() {
        listPullView.setStateTexts(emptyText, errorText);
    }
}
