/*
 * Defines the shared skeleton for drop-down popup menus: subclasses supply the content in
 * createView, and the base class owns the PopupWindow plus the settings that chained setters fill
 * in. The constructor fixes the window type once, as animated or plain. show() then asks the
 * subclass for a fresh view, installs it and prepares the animation when needed. It applies the
 * focus flag and a touch interceptor, and drops the window below anchorView. Items, callback and
 * anchor must be set before show(), because createView and showAsDropDown read them only at that
 * moment.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.AnimatedPopupWindow;
import com.syronix.design.widget.PlainPopupWindow;

import java.util.List;

/**
 * T is the concrete subclass, so every shared setter returns it and a chain can continue straight
 * into subclass-specific setters.
 */
public abstract class BasePopupMenu<T extends BasePopupMenu> {
    /**
     * Each PatchProxy.proxy call in the menus reads this static redirect; when the proxy result
     * reports isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected PopupWindow popupWindow;

    protected com.syronix.design.menu.base.MenuCallBack menuCallBack;

    /**
     * These false defaults are what the constructor applies to the new window; a later
     * setFocusable call only reaches the window in show().
     */
    protected boolean outsideTouchable = false;
    protected boolean focusable = false;

    /**
     * Passed unchanged to showAsDropDown; nothing in these classes assigns them, so both stay 0
     * and the popup sits directly under the anchor.
     */
    protected int offsetX;
    protected int offsetY;

    protected List<? extends com.syronix.design.menu.model.MenuItem> items;

    /**
     * Chosen once in the constructor; it decides both the window class and whether show() prepares
     * the 300 ms animation.
     */
    private boolean animated = false;
    protected View anchorView;

    /**
     * Width and height may be ViewGroup.LayoutParams constants, such as the MATCH_PARENT and
     * WRAP_CONTENT values the subclasses pass.
     */
    public BasePopupMenu(Context context, int width, int height, boolean animate) {
        this.context = context;
        this.animated = animate;
        if (animate) {
            if (popupWindow == null) {
                popupWindow = new AnimatedPopupWindow(width, height);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(outsideTouchable);
                popupWindow.setFocusable(focusable);
            }
        } else {
            if (popupWindow == null) {
                popupWindow = new PlainPopupWindow(width, height);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(outsideTouchable);
                popupWindow.setFocusable(focusable);
            }
        }
    }


    /**
     * The list is kept by reference and read in createView at show time, so changes made to it
     * before show() are what the menu displays.
     */
    public T setItems(List<? extends com.syronix.design.menu.model.MenuItem> items) {
        this.items = items;
        return (T) this;
    }

    public T setMenuCallBack(com.syronix.design.menu.base.MenuCallBack menuCallBack) {
        this.menuCallBack = menuCallBack;
        return (T) this;
    }

    public T setFocusable(boolean focusable) {
        this.focusable = focusable;
        return (T) this;
    }

    public T setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return (T) this;
    }

    /**
     * Returns the newly built content view, or null when createView yields null, in which case
     * nothing is shown.
     */
    public View show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22756, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View inflate = createView();
        if (inflate == null) {
            return null;
        }
        popupWindow.setContentView(inflate);
        // The cast holds because animated being true means the constructor created an
        // AnimatedPopupWindow; any exception is printed and the menu still shows without the
        // animation.
        try {
            if (animated) {
                ((AnimatedPopupWindow) popupWindow).prepareAnimation(inflate, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Focus is set here rather than at construction, which is how setFocusable calls made
        // before show() take effect.
        popupWindow.setFocusable(focusable);
        // The interceptor consumes an event only when its y is negative: y = -12 is swallowed,
        // while y = 0 or y = 40 reaches the popup content as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult touchResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 22759, new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (touchResult.isSupported) {
                    return (Boolean) touchResult.result;
                }
                // swallow touches above the popup's top edge
                return !(event.getY() >= 0);
            }
        });
        // A second show() while visible swaps in the new content but does not re-anchor or re-show
        // the window.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
        }
        return inflate;
    }

    /**
     * Implementations build a new content view from the current fields on each show(); returning
     * null cancels the show.
     */
    public abstract View createView();


    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22758, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports false when no window exists rather than failing.
        return popupWindow != null && popupWindow.isShowing();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

}
