/*
 * Fills a sheet dialog with a SlideCustomListView showing a title, the items from setItems and a
 * confirm text, wired to a SlideCustomListCallBack, then shows it. create acts only for type 10,
 * returning the dialog unchanged for other types and null when no dialog was given.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syronix.design.R;
import com.syronix.design.dialog.template.SlideCustomListView;
import com.syronix.design.dialog.template.callback.SlideCustomListCallBack;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

public class SlideCustomListDialogBuilder extends BaseDialogBuilder<SlideCustomListDialogBuilder> {

    private SlideCustomListView listView;
    private SlideCustomListCallBack callback;
    private String confirmText;
    private String title;

    public SlideCustomListDialogBuilder(Activity activity, CustomHeightBottomSheetDialog dialog, int type) {
        super(activity, dialog, type);
    }

    public SlideCustomListDialogBuilder setSlideCustomCallBack(SlideCustomListCallBack callBack) {
        this.callback = callBack;
        return this;
    }

    public SlideCustomListDialogBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public SlideCustomListDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public BottomSheetDialog create() {
        // Any other type returns the dialog untouched and unshown.
        if (type != 10) {
            return dialog;
        }

        if (dialog == null) {
            return null;
        }

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // A new list view is built on each call and replaces the dialog's content, so the current
        // title, confirm text and items are used.
        listView = new SlideCustomListView(activity);
        listView.setTitleText(title);
        listView.setConfirmText(confirmText);
        dialog.setContentView(listView);
        listView.setSlideCustomCallBack(callback);
        listView.setConfirmText(confirmText);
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
