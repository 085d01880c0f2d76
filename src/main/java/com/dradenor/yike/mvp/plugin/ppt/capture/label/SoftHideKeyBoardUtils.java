package com.dradenor.yike.mvp.plugin.ppt.capture.label;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** Keeps a bottom input popup above the soft keyboard while it shows. */
public class SoftHideKeyBoardUtils {
    public SoftHideKeyBoardUtils(Activity activity, PopupWindow popupWindow) {
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
