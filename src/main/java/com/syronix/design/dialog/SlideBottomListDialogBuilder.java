/*
 * Fills a sheet dialog with a SlideBottomListView listing the items from setItems, with a cancel
 * text and slide callback, then shows it. create acts only for type 9, returning the dialog
 * unchanged for other types and null when no dialog was given.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syronix.design.R;
import com.syronix.design.dialog.template.SlideBottomListView;
import com.syronix.design.dialog.template.callback.SlideBottomListCallBack;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

public class SlideBottomListDialogBuilder extends BaseDialogBuilder<SlideBottomListDialogBuilder> {

    private SlideBottomListView listView;
    private SlideBottomListCallBack callback;
    private String cancelText;

    public SlideBottomListDialogBuilder(Activity activity, CustomHeightBottomSheetDialog dialog, int type) {
        super(activity, dialog, type);
    }

    public SlideBottomListDialogBuilder setSlideCallBack(SlideBottomListCallBack callBack) {
        this.callback = callBack;
        return this;
    }


    public SlideBottomListDialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    public BottomSheetDialog create() {
        // Any other type returns the dialog untouched and unshown.
        if (type != 9) {
            return dialog;
        }

        if (dialog == null) {
            return null;
        }

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        listView = new SlideBottomListView(activity);
        listView.setCancle(cancelText);
        dialog.setContentView(listView);
        listView.setSlideCallBack(callback);
        listView.setCancle(cancelText);
        // Items come from setItems in the base builder and are passed on as given.
        listView.addItems(menuItems);
        Drawable drawable;
        // Without a background set in the base builder, the library's default sheet drawable is
        // used.
        if (bgDrawable == null) {
            drawable = activity.getResources().getDrawable(R.drawable.common_ui_dialog_bottom_sheet_shape_t_round);
        } else {
            drawable = bgDrawable;
        }
        // The container exists only after setContentView above, so this lookup must come after it.
        View bottomSheet = dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundDrawable(drawable);
        // Showing only when hidden lets create run again on a visible dialog without a second
        // show.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
