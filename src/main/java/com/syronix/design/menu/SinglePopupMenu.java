/*
 * Shows an animated single-list menu below the anchor. createView builds a SingleMenuView from the
 * context and anchor and gives it the menu callback and items. It makes a click on the view's
 * layer layout notify onDismiss and then close the window.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.view.SingleMenuView;

public class SinglePopupMenu extends BasePopupMenu<SinglePopupMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SinglePopupMenu(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public SinglePopupMenu(Context context, int width, int height) {
        // Passing true makes the base create an AnimatedPopupWindow, so show() prepares its
        // animation.
        super(context, width, height, true);
    }


    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22771, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Unlike the grid menus, no column or selection settings exist here; only the anchor is
        // passed to the view.
        SingleMenuView singleMenuView = new SingleMenuView(context, anchorView);
        singleMenuView.setIMenuCallBack(menuCallBack);
        // The items list set on the base is read here at show time, so it must be set before
        // show().
        singleMenuView.addItems(items);
        // The layer click notifies the listener before dismissing the window; each call is guarded
        // against null.
        singleMenuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22772, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (menuCallBack != null) {
                    menuCallBack.onDismiss();
                }
                if (getPopupWindow() != null) {
                    getPopupWindow().dismiss();
                }
            }
        });
        return singleMenuView;
    }

}
