/*
 * Keeps one shared instance that owns a DialogUtil and shows a "microphone permission disabled"
 * message dialog, whose right button logs a click event and opens the app's system settings. The
 * dialog is built and shown only when it is not already showing, so repeated calls do not stack
 * dialogs, but the exposure event is logged on every call. release only clears the static
 * reference; the next getInstance builds a new object with its own DialogUtil, so dismissDialog on
 * that object does not reach a dialog shown by the old one.
 */
package com.syronix.airclass.live.plugin.mic.micmembers;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogBuilder;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.launcher.LiveActivityLauncher;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogUtil;

public class MicPermissionDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogUtil dialog = new DialogUtil();
    private static MicPermissionDialog instance;

    /**
     * The constructor stores itself in the static field; getInstance relies on that instead of
     * keeping the new expression's result.
     */
    private MicPermissionDialog(){
    instance = this;
    }

    public static MicPermissionDialog getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19537, new Class[0], MicPermissionDialog.class);
        if (result.isSupported) {
            return (MicPermissionDialog) result.result;
        }
        // Creates the instance on the first call, and again after release set the field to null.
        if (instance == null) {
            new MicPermissionDialog();
        }
        return instance;
    }

    /**
     * 显示权限Dialog
     */
    public void showPermissionDialog(final Activity activity, final long lessonId, final long courseId) {

        if (PatchProxy.proxy(new Object[]{activity,new Long(lessonId),new Long(courseId)}, this, changeQuickRedirect, false, 19538, new Class[]{Activity.class,Long.TYPE,Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // When the dialog is already up, nothing is rebuilt and only the exposure event below is
        // logged.
        if (!dialog.isShowing()) {
            AlertDialogBuilder btnsBuilder = new AlertDialogBuilder();
            btnsBuilder.addModify(new AlertDialogBuilder.ViewModifier() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void modify(AlertController controller, View decorView) {
                    if (PatchProxy.proxy(new Object[]{controller, decorView}, this, changeQuickRedirect, false, 19540, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Runs against the built dialog's decor view, looks up the second button and
                    // swaps its background drawable.
                    CustomDialogButton customDialogButton = (CustomDialogButton) decorView.findViewById(com.syronix.airclass.lib_teaching_plugin.R.id.iknow_alert_dialog_button2);
                    customDialogButton.setBackgroundResource(com.syronix.airclass.lib_teaching_plugin.R.drawable.dialog_background_button2);
                }
            });
            ((DialogBuilder) this.dialog.messageDialog(activity).message("你未开启麦克风权限，设置允许后再来和老师连麦").modifier(btnsBuilder).title("无法连麦").
                    rightButtonText("去设置").clickListener(new DialogEvents.DialogClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The left button has no action.
                public void OnLeftButtonClick() {
                }

                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19541, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Any exception from logging the event or opening settings is logged and
                    // swallowed, so the click does not propagate it.
                    try {
                        // Event parameters are alternating key and value strings: lesson id,
                        // course id and the current user's grade id, each turned into text with
                        // +"".
                        StatisticsLogger.logEvent("YK_N157_66_2", new String[]{"lesson_id",lessonId+"","courseID",courseId+"","gradeId",LiveApp.getUserManager().getUserInfo().gradeId+""});
                        LiveActivityLauncher.openAppSettings(activity, null);
                    } catch (Exception e) {
                        ErrorLogger.log(e.getMessage(), e);
                        e.printStackTrace();
                    }
                }
            })).show();
        }
        // Logged on every call, even when the dialog was already showing; this line is outside any
        // try block.
        StatisticsLogger.logEvent("YK_N157_65_1", new String[]{"lesson_id",lessonId+"","courseID",courseId+"","gradeId",LiveApp.getUserManager().getUserInfo().gradeId+""});
    }

    /**
     * dismiss麦克风权限Dialog
     */
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismiss();
    }

    public void release(){
        instance = null;
    }
}
