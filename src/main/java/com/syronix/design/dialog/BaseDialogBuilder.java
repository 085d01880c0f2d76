/*
 * Base for the bottom-sheet builders: holds the activity, the sheet dialog to fill, a type code
 * that each subclass's create checks, the menu items, the cancel flags and an optional background.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syronix.design.menu.model.MenuItem;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import java.util.List;

/**
 * T is the concrete builder type, so chained setters such as setItems return the subclass.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder> {
    protected Activity activity;
    protected int type;

    protected List<? extends MenuItem> menuItems;
    protected CustomHeightBottomSheetDialog dialog;

    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;

    protected Drawable bgDrawable;

    public BaseDialogBuilder(Activity activity, CustomHeightBottomSheetDialog dialog, int type) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    public T setItems(List<? extends MenuItem> list) {
        this.menuItems = list;
        return (T) this;
    }

    /**
     * Returns null here; the subclasses shown override it to fill and show the dialog for their
     * own type.
     */
    public BottomSheetDialog create(){
        return null;
    }
}
