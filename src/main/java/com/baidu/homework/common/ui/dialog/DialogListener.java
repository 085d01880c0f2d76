package com.baidu.homework.common.ui.dialog;

/** The buttons of a CommonDialog. */
public final class DialogListener {
    private DialogListener() {
    }

    public interface ButtonListener {
        void OnLeftButtonClick();

        void OnRightButtonClick();
    }
}
