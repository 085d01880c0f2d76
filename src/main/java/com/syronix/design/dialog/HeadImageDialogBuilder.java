/*
 * Builds a custom alert dialog around a HeadImageDialogView with a head image, title, subtitle,
 * content and callback. Setters only store values; for style 6 create builds the view from them,
 * registers a modifier that strips the alert frame's background, side margins and content padding,
 * and hands the view with the inherited listeners to the DialogBuilder given at construction. Any
 * other style falls back to the base create.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.dialog.BaseCustomDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.syronix.design.dialog.template.HeadImageDialogView;
import com.syronix.design.dialog.template.callback.HeadImageCallBack;
import com.dradenor.lib.R;

public class HeadImageDialogBuilder extends BaseCustomDialogBuilder<HeadImageDialogBuilder> {

    private HeadImageDialogView dialogView;

    private String headUrl;
    private boolean circleHead;

    private String title;
    private String subTitle;
    private String content;
    private String cancelText;

    private Drawable imageDrawable;

    private int cornerRadius;

    private HeadImageCallBack headImageCallBack;
    /**
     * The same DialogBuilder passed to the base constructor; create uses it to show the dialog.
     */
    private DialogBuilder contentData;

    public HeadImageDialogBuilder(DialogBuilder dialogBuilder, Activity activity, int style) {
        super(dialogBuilder, activity, style);
        // The head URL starts as an empty string rather than null.
        headUrl = "";
        this.contentData = dialogBuilder;
    }

    public HeadImageDialogBuilder setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public HeadImageDialogBuilder setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        return this;
    }

    public HeadImageDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public HeadImageDialogBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public HeadImageDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public HeadImageDialogBuilder setCircleHead(boolean circleHead) {
        this.circleHead = circleHead;
        return this;
    }

    public HeadImageDialogBuilder setHeadImageCallBack(HeadImageCallBack headImageCallBack) {
        this.headImageCallBack = headImageCallBack;
        return this;
    }

    // 自定义 对话框 dialogView
    @Override
    public AlertDialog create() {
        if (style != 6) {
            return super.create();
        }
        // Made only when absent, so a builder prepared earlier is reused together with its
        // modifiers.
        if (alertDialogBuilder == null) {
            alertDialogBuilder = new AlertDialogBuilder();
        }
        // The view takes the values stored at this moment; setter calls after create don't reach
        // it.
        dialogView = new HeadImageDialogView(activity, title, subTitle, content, headUrl, circleHead);
        dialogView.setCancelButton(cancelText);
        dialogView.setImageDrawable(imageDrawable);
        dialogView.setHeadImageCallBack(headImageCallBack);
        // The radius is skipped for a circular head and for values of zero or less.
        if (cornerRadius > 0 && !circleHead) {
            dialogView.setCornerRadius(cornerRadius);
        }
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
        // Passes empty strings for the text arguments, the custom view and the inherited
        // listeners; the AlertDialog returned is what create yields.
        return contentData.showDialog(activity, "", "", "",
                null, dialogView, cancelListener,
                dismissListener, null, alertDialogBuilder, true,
                true, keyListener, showListener, null);
    }
}
