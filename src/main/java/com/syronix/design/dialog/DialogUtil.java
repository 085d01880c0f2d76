package com.syronix.design.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.baidu.homework.base.BaseApplication;
import com.syronix.design.dialog.template.listener.MenuItemCallback;
import com.syronix.design.menu.model.MenuItem;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import java.util.List;

/**
 * The design library's dialog helper: a waiting dialog with a message, and toasts.
 */
public class DialogUtil {

    private ProgressDialog waitingDialog;

    public void showWaitingDialog(Activity activity, String message) {
        dismissWaitingDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        waitingDialog = new ProgressDialog(activity);
        waitingDialog.setMessage(message);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }

    private android.app.Dialog messageDialog;

    /** A message dialog over activity; isShowing and dismiss act on the last one shown. */
    public com.baidu.homework.common.ui.dialog.MessageDialogBuilder messageDialog(Activity activity) {
        return new com.baidu.homework.common.ui.dialog.MessageDialogBuilder() {
            @Override
            public android.app.Dialog show() {
                DialogUtil.this.dismiss();
                messageDialog = super.show();
                return messageDialog;
            }
        }.setActivity(activity);
    }

    public boolean isShowing() {
        return messageDialog != null && messageDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = null;
    }

    /** Made on first use: a DialogBuilder holds a DialogUtil of its own. */
    private DialogBuilder viewDialogs;
    private CustomHeightBottomSheetDialog listSheet;

    /** A dialog around a view; dismissViewDialog closes it. */
    public DialogBuilder.ViewDialogBuilder viewDialog(Activity activity) {
        if (viewDialogs == null) {
            viewDialogs = new DialogBuilder();
        }
        return viewDialogs.viewDialog(activity);
    }

    public void dismissViewDialog() {
        if (viewDialogs != null) {
            viewDialogs.dismissDialog();
        }
    }

    /** A list sheet (type 9) with a cancel row; dismissListDialog closes it. */
    public ListSheetBuilder bottomListDialog(Activity activity) {
        dismissListDialog();
        listSheet = new CustomHeightBottomSheetDialog(activity);
        return new ListSheetBuilder(new SlideBottomListDialogBuilder(activity, listSheet, 9));
    }

    public void dismissListDialog() {
        if (listSheet != null && listSheet.isShowing()) {
            listSheet.dismiss();
        }
    }

    public static class ListSheetBuilder {
        private final SlideBottomListDialogBuilder builder;

        ListSheetBuilder(SlideBottomListDialogBuilder builder) {
            this.builder = builder;
        }

        public ListSheetBuilder cancelText(String text) {
            builder.setCancelText(text);
            return this;
        }

        public ListSheetBuilder callback(MenuItemCallback callback) {
            builder.setSlideCallBack(callback);
            return this;
        }

        public ListSheetBuilder items(List<? extends MenuItem> items) {
            builder.setItems(items);
            return this;
        }

        public void show() {
            builder.create();
        }
    }

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
