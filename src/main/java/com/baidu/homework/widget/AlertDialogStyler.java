/*
 * Dialog view modifier that runs on the inflated alert view. It looks up the title, message and
 * two button views by id, and restyles each one it finds. Any view that is absent is skipped, so
 * layouts lacking some of these ids still work. It is shared by every dialog built in
 * UploadDialogKt.
 */
package com.baidu.homework.widget;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.lib_deer_function.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Restyles the title, message and buttons of an alert dialog.
 */
public final class AlertDialogStyler implements AlertDialogBuilder.ViewModifier<AlertController> {
    /**
     * Robust hot-patch hook; when a patch is installed, PatchProxy can take over modify in place
     * of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlertDialogStyler() {
    }

    @Override
    public void modify(AlertController alertController, View view) {
        // If a patch reports it handled the call, the original styling is skipped entirely.
        if (PatchProxy.proxy(new Object[]{alertController, view}, this, changeQuickRedirect, false, 15952, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView titleText = (TextView) view.findViewById(R.id.iknow_alert_dialog_title_text);
        if (titleText != null) {
            // The title gets the bold default typeface, replacing any typeface set by the layout.
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        TextView messageText = (TextView) view.findViewById(R.id.iknow_alert_dialog_content_message);
        if (messageText != null) {
            messageText.setTextColor(messageText.getResources().getColor(R.color.color_666666));
        }
        // Only button1 gets the color_666666 text color and the stroked background; button2
        // changes only its background and keeps its text color.
        CustomDialogButton customDialogButton = (CustomDialogButton) view.findViewById(R.id.iknow_alert_dialog_button1);
        if (customDialogButton != null) {
            customDialogButton.setTextColor(customDialogButton.getResources().getColor(R.color.color_666666));
            customDialogButton.setBackgroundResource(R.drawable.bg_btn_stroke_d1d1d1_white_22);
        }
        CustomDialogButton customDialogButton2 = (CustomDialogButton) view.findViewById(R.id.iknow_alert_dialog_button2);
        if (customDialogButton2 != null) {
            customDialogButton2.setBackgroundResource(R.drawable.deer_button_selector);
        }
    }
}
