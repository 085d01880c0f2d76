/*
 * Declares a view contract with a pre-show hook and the ViewGroup used for positioning.
 */
package com.syronix.airclass.live.plugin.redbag.view;

import android.view.ViewGroup;

import com.syronix.airclass.live.plugin.base.BaseLiveView;

public interface RedBagView extends BaseLiveView {

    // view展示前做的前置操作
    void beforeShow();

    ViewGroup getPositionView();

}
