package com.baidu.homework.common.ui.dialog.core;

/** Builds the view modifier of a message dialog: the plain one leaves the dialog's views as they are. */
public class DialogBuilder {
    public DialogModifier build() {
        return new DialogModifier();
    }
}
