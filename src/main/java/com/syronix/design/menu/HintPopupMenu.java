/*
 * Shows a plain tip menu sized to its content below the anchor. createView builds a HintMenuView
 * and passes it the menu callback, fixed tag offsets and the items. No click handler is set on the
 * content, so closing depends on the view or the caller.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.view.HintMenuView;

public class HintPopupMenu extends BasePopupMenu<HintPopupMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These offsets reach setTipsTagOffset as (0, 5).
     */
    private int tagOffsetY = 5;
    private int tagOffsetX;


    public HintPopupMenu(Context context) {
        // Both dimensions wrap the content, unlike the full-width menus.
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public HintPopupMenu(Context context, int width, int height) {
        // Passing false gives a PlainPopupWindow with no animation.
        super(context, width, height, false);
    }



    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22768, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        HintMenuView hintMenuView = new HintMenuView(context);
        hintMenuView.setIMenuCallBack(menuCallBack);
        hintMenuView.setTipsTagOffset(tagOffsetX, tagOffsetY);
        hintMenuView.addItems(items);
        return hintMenuView;
    }

}
