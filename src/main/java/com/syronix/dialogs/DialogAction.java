package com.syronix.dialogs;

/** Which of a dialog's buttons was pressed (MDialog.ButtonCallback). */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
