package com.syronix.design.dialog.template.listener;

import com.syronix.design.dialog.template.callback.SlideBottomListCallBack;

/** A list sheet's row taps and its cancel: the type 9 list sheet's callback. */
public interface MenuItemCallback extends SlideBottomListCallBack {
}
