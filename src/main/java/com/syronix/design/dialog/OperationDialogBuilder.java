/*
 * Builds a custom alert dialog around an OperationDialogView that shows the given content and
 * reports to an OperationCallBack. For style 5 create builds the view, strips the alert frame's
 * background, side margins and content padding through a modifier, and shows it through the
 * DialogBuilder given at construction; other styles use the base create.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.dialog.BaseCustomDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.syronix.design.dialog.template.OperationDialogView;
import com.syronix.design.dialog.template.callback.OperationCallBack;
import com.dradenor.lib.R;

public class OperationDialogBuilder extends BaseCustomDialogBuilder<OperationDialogBuilder> {
    private OperationCallBack callback;
    private OperationDialogView dialogView;
    private String content;
    private int cornerRadius;

    private DialogBuilder contentData;


    public OperationDialogBuilder(DialogBuilder dialogBuilder, Activity activity, int style) {
        super(dialogBuilder, activity, style);
        this.contentData = dialogBuilder;
    }

    public OperationDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public OperationDialogBuilder setOperationCallBack(OperationCallBack callBack) {
        this.callback = callBack;
        return this;
    }

    @Override
    public AlertDialog create() {
        if (style != 5) {
            return super.create();
        }
        // Made only when absent, so an existing builder and its modifiers are reused.
        if (alertDialogBuilder == null) {
            alertDialogBuilder = new AlertDialogBuilder();
        }
        // The view is built from the content stored now; later setContent calls don't reach it.
        dialogView = new OperationDialogView(activity, content);
        alertDialogBuilder.addModify(new AlertDialogBuilder.ViewModifier() {
            @Override
            public void modify(AlertController alertController, View rootView) {
                // View.setBackground exists from API 16, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.setBackground(null);
                }
                // Zeroed side margins and content padding let the custom view reach the dialog's
                // edges.
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                p.rightMargin = 0;
                p.leftMargin = 0;
                View contentView = rootView.findViewById(R.id.iknow_alert_dialog_custom_content);
                contentView.setPadding(0, 0, 0, 0);
            }
        });
        // A radius of zero or less leaves the view's own corners.
        if (cornerRadius > 0) {
            dialogView.setCornerRadius(cornerRadius);
        }
        dialogView.setOperationCallBack(callback);
        // Passes empty strings for the text arguments along with the custom view and the inherited
        // listeners, returning the resulting AlertDialog.
        return contentData.showDialog(activity, "", "", "",
                null, dialogView, cancelListener,
                dismissListener, null, alertDialogBuilder, true,
                true, keyListener, showListener, null);
    }
}
