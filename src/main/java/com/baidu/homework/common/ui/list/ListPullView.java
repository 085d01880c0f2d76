package com.baidu.homework.common.ui.list;

/** The pull-to-refresh list's callback. */
public final class ListPullView {
    private ListPullView() {
    }

    /** A pull (or a retry tap on the error text) asks for the list again. */
    public interface OnUpdateListener {
        void onUpdate(boolean isFirst);
    }
}
