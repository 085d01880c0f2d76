/*
 * Shows an animated full-width menu with a title, a style and an OK button below the anchor.
 * createView builds a MoreMenuView from columns, multi-select, title, style and anchor. It hands
 * that view the menu, OK-button and bind callbacks, the items and the button text. A click on the
 * view's layer layout notifies onDismiss and then closes the window. Every setter just stores a
 * field, so it must run before show() to take effect.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.base.BindViewCallBack;
import com.syronix.design.menu.view.MoreMenuView;

public class MorePopupMenu extends BasePopupMenu<MorePopupMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults of 3 columns, multi-select on and style 2 are used unless the setters run before
     * show().
     */
    private int columns = 3;
    private boolean multiSelect = true;
    /**
     * Protected so a subclass can assign it; createView forwards it as is, null included.
     */
    protected BindViewCallBack bindViewCallBack;
    private String title;
    private int menuStyle = 2;

    /**
     * Forwarded to the view in createView; how it is invoked is decided by MoreMenuView.
     */
    private MoreMenuView.OkButtonCallBack okButtonCallBack;

    private String okButtonText;

    public MorePopupMenu(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MorePopupMenu(Context context, int width, int height) {
        // Passing true makes the base create an AnimatedPopupWindow, so show() prepares its 300 ms
        // animation.
        super(context, width, height, true);
    }

    public MorePopupMenu setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public MorePopupMenu setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public MorePopupMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public MorePopupMenu setMenuStyle(int menuStyle) {
        this.menuStyle = menuStyle;
        return this;
    }

    public MorePopupMenu setOkButtonCallBack(MoreMenuView.OkButtonCallBack okButtonCallBack) {
        this.okButtonCallBack = okButtonCallBack;
        return this;
    }

    public MorePopupMenu setOkButtonText(String okButtonText) {
        this.okButtonText = okButtonText;
        return this;
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22769, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A fresh view is built on each show(), reading the fields as they are at that moment.
        MoreMenuView moreMenuView = new MoreMenuView(context, columns, multiSelect, title, menuStyle, anchorView);
        moreMenuView.setIMenuCallBack(menuCallBack);
        moreMenuView.setOkButtonCallBack(okButtonCallBack);
        moreMenuView.setBindViewCallBack(bindViewCallBack);
        moreMenuView.addItems(items);
        // okButtonText is null unless setOkButtonText ran before show().
        moreMenuView.setOkBtn(okButtonText);
        // The layer click notifies the listener first and then dismisses; both steps are skipped
        // when their target is null.
        moreMenuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22770, new Class[]{View.class}, void.class).isSupported) {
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
        return moreMenuView;
    }

}
