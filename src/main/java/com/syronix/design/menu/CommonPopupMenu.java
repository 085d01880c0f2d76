/*
 * Shows a plain, non-animated menu whose closing runs through the view rather than a direct
 * dismiss. createView builds a CommonMenuView from columns, multi-select, title, style, anchor and
 * row count. It keeps that view in commonMenuView and registers this object as the view's dismiss
 * callback. A click on the layer layout only starts the view's close animation. dismiss2, invoked
 * through the callback interface, notifies onDismiss and closes the window.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.base.BindViewCallBack;
import com.syronix.design.menu.view.CommonMenuView;

public class CommonPopupMenu extends BasePopupMenu<CommonPopupMenu> implements CommonMenuView.DismissCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int columns = 3;
    private boolean multiSelect = true;
    protected BindViewCallBack bindViewCallBack;
    private String title;
    /**
     * The style value is passed unchanged to the CommonMenuView constructor; its meaning lives
     * there.
     */
    private int menuStyle = 2;
    private CommonMenuView.ButtonCallBack buttonCallBack;
    /**
     * Holds the view from the most recent createView, so startCloseAnimation targets the latest
     * content.
     */
    private CommonMenuView commonMenuView;

    private String okButtonText;

    /**
     * Used twice, in the view constructor and in addItems, so both see the same row count.
     */
    private int rowCount = 1;

    public CommonPopupMenu(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Passing false makes the base create a PlainPopupWindow, so no animation is prepared in
     * show().
     */
    public CommonPopupMenu(Context context, int width, int height) {
        super(context, width, height, false);
    }

    public CommonPopupMenu setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public CommonPopupMenu setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public CommonPopupMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonPopupMenu setMenuStyle(int menuStyle) {
        this.menuStyle = menuStyle;
        return this;
    }

    public CommonPopupMenu setButtonCallBack(CommonMenuView.ButtonCallBack buttonCallBack) {
        this.buttonCallBack = buttonCallBack;
        return this;
    }

    public CommonPopupMenu setOkButtonText(String okButtonText) {
        this.okButtonText = okButtonText;
        return this;
    }

    public CommonPopupMenu setRowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }


    /**
     * Does nothing when no view has been built yet, for example before the first show().
     */
    private void startCloseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22762, new Class[0], void.class).isSupported) {
            return;
        }
        if (commonMenuView != null) {
            // createCloseAnimation(true) returns an animation that is started immediately; the
            // window itself is not dismissed here.
            commonMenuView.createCloseAnimation(true).start();
        }
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22764, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        CommonMenuView moreMenuView = new CommonMenuView(context, columns, multiSelect, title, menuStyle, anchorView, rowCount);
        // Storing the view here replaces any view built by an earlier show().
        commonMenuView = moreMenuView;
        moreMenuView.setIMenuCallBack(menuCallBack);
        moreMenuView.setButtonCallBack(buttonCallBack);
        moreMenuView.setBindViewCallBack(bindViewCallBack);
        // Registers this menu as the view's DismissCallBack, which is how the view can reach
        // dismiss2.
        moreMenuView.setICallBack(this);
        moreMenuView.addItems(items, rowCount, false);
        // okButtonText is null unless setOkButtonText ran before show().
        moreMenuView.setOkBtn(okButtonText);
        moreMenuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭动画弹窗
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22767, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The click starts the close animation instead of dismissing, unlike the other
                // menus.
                startCloseAnimation();
            }
        });
        return moreMenuView;
    }

    @Override
    public void dismiss2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22765, new Class[0], void.class).isSupported) {
            return;
        }
        if (menuCallBack != null) {
            menuCallBack.onDismiss();
        }
        if (getPopupWindow() != null) {
            getPopupWindow().dismiss();
        }
    }

}
