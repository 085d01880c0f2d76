/*
 * Shows an animated choice grid below the anchor. createView builds a ChoiceMenuView from the
 * column count, the multi-select flag and the anchor, and hands it the menu callback, bind
 * callback and items. It makes a click on the view's layer layout notify onDismiss and then close
 * the window. Setters only change fields, so they must run before show() to affect the built view.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.base.BindViewCallBack;
import com.syronix.design.menu.view.ChoiceMenuView;

public class ChoicePopupMenu extends BasePopupMenu<ChoicePopupMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults of 3 columns with multi-select on apply unless the setters run before show().
     */
    private int columns = 3;
    private boolean multiSelect = true;
    /**
     * Protected so a subclass can assign it; createView passes it to the view as it stands, null
     * included.
     */
    protected BindViewCallBack bindViewCallBack;


    public ChoicePopupMenu(Context context) {
        // Defaults to full width and content height.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ChoicePopupMenu(Context context, int width, int height) {
        // Passing true makes the base create an AnimatedPopupWindow, so show() prepares its
        // animation.
        super(context, width, height, true);
    }

    public ChoicePopupMenu setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ChoicePopupMenu setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22760, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A new view is built on every show(), so setter changes made after one show appear the
        // next time.
        ChoiceMenuView choiceMenuViewViewGroup = new ChoiceMenuView(context, columns, multiSelect, anchorView);
        choiceMenuViewViewGroup.setIMenuCallBack(menuCallBack);
        choiceMenuViewViewGroup.setBindViewCallBack(bindViewCallBack);
        choiceMenuViewViewGroup.addItems(items);
        // Clicking the layer layout notifies the listener first and then dismisses the window;
        // each step is skipped when its target is null.
        choiceMenuViewViewGroup.getLayerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22761, new Class[]{View.class}, void.class).isSupported) {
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
        return choiceMenuViewViewGroup;
    }


}
