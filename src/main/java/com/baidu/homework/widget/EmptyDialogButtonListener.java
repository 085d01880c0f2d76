/*
 * Dialog click listener whose left and right button handlers do nothing, usable where a listener
 * is required.
 */
package com.baidu.homework.widget;

import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.meituan.robust.ChangeQuickRedirect;

public class EmptyDialogButtonListener implements DialogEvents.DialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
    }
}
