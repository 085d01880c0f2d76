package com.syronix.design.dialog.template.callback;

/** Told when a bottom sheet's close button is tapped, or when the sheet is cancelled (back, outside tap). */
public interface BottomSheetCallBack {
    default void onCloseClick() {
    }

    default void onCancel() {
    }
}
