/*
 * Builds the dialogs shown around uploading work: network failure, submit failure, full storage,
 * discard confirmation and two storage-permission prompts. Each show method creates a DialogEvents
 * builder with a fresh AlertDialogStyler modifier and marks the dialog non-cancelable. It sets the
 * Chinese title, message and button labels, attaches the caller's click listener when one is
 * passed, and shows the dialog at once on the given activity. Dialogs without a listener offer
 * only a right button to acknowledge.
 */
package com.baidu.homework.widget;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.DialogBuilder;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UploadDialogKt {
    private static final String UPLOAD_VIDEO_WIFI_NO_REMIND_KEY = "upload_video_wifi_no_remind";
    /**
     * Returned unchanged by getAlwaysDeniedPermission$lib_work_release.
     */
    private static final String alwaysDeniedPermission = "always_denied_permission";
    /**
     * Robust hot-patch hook checked at the top of every show method; a matching patch replaces
     * that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The left button is cancel (取消) and the right is retry (重试); what each does is left entirely
     * to the passed listener.
     */
    public static final void showNetworkErrorDialog(Activity activity, DialogEvents.DialogClickListener dialogClickListener) {
        if (PatchProxy.proxy(new Object[]{activity, dialogClickListener}, null, changeQuickRedirect, true, 15943, new Class[]{Activity.class, DialogEvents.DialogClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The styler instance is wrapped in an AlertDialogBuilder so it runs once the dialog's
        // view is built, restyling title, message and buttons.
        AlertDialogBuilder addModify = new AlertDialogBuilder().addModify(new AlertDialogStyler());
        ((DialogBuilder) ((DialogBuilder) new DialogEvents().builder(activity).modifier(addModify).cancelable(false).title((CharSequence) "网络连接失败").leftButton((CharSequence) "取消").rightButton((CharSequence) "重试")).message((CharSequence) "请检查网络连接后重试").clickListener(dialogClickListener)).show();
    }

    /**
     * No click listener is attached; the single right button (好的, OK) is only an acknowledgement
     * that a submit failed.
     */
    public static final void showSubmitFailedDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15944, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AlertDialogBuilder addModify = new AlertDialogBuilder().addModify(new AlertDialogStyler());
        ((DialogBuilder) new DialogEvents().builder(activity).modifier(addModify).cancelable(false).title((CharSequence) "作品提交失败").message((CharSequence) "请稍后重新上传或联系老师").rightButton((CharSequence) "好的")).show();
    }

    /**
     * Like the submit-failure dialog, this has one acknowledging right button and no listener,
     * telling the user to free storage before uploading.
     */
    public static final void showStorageFullDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15945, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AlertDialogBuilder addModify = new AlertDialogBuilder().addModify(new AlertDialogStyler());
        ((DialogBuilder) new DialogEvents().builder(activity).modifier(addModify).cancelable(false).title((CharSequence) "存储空间不足").message((CharSequence) "请清理手机存储空间后再来上传作品").rightButton((CharSequence) "好的")).show();
    }

    /**
     * This dialog has no message line. The left button abandons the submission and the right one
     * continues it, with both routed to the listener.
     */
    public static final void showDiscardConfirmDialog(Activity activity, DialogEvents.DialogClickListener dialogClickListener) {
        if (PatchProxy.proxy(new Object[]{activity, dialogClickListener}, null, changeQuickRedirect, true, 15946, new Class[]{Activity.class, DialogEvents.DialogClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AlertDialogBuilder addModify = new AlertDialogBuilder().addModify(new AlertDialogStyler());
        ((DialogBuilder) ((DialogBuilder) new DialogEvents().builder(activity).modifier(addModify).cancelable(false).title((CharSequence) "作品提交中，确定返回吗？").leftButton((CharSequence) "放弃提交").rightButton((CharSequence) "继续提交")).clickListener(dialogClickListener)).show();
    }

    /**
     * Plain accessor for the fixed key string; it is not patchable, unlike the show methods.
     */
    public static final String getAlwaysDeniedPermission$lib_work_release() {
        return alwaysDeniedPermission;
    }

    /**
     * The message embeds LiveApp.getAppName(), so the prompt names the running app. The right
     * button (去设置) is meant to lead to settings through the listener.
     */
    public static final void showStoragePermissionDialog(Activity activity, DialogEvents.DialogClickListener dialogClickListener) {
        if (PatchProxy.proxy(new Object[]{activity, dialogClickListener}, null, changeQuickRedirect, true, 15947, new Class[]{Activity.class, DialogEvents.DialogClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AlertDialogBuilder addModify = new AlertDialogBuilder().addModify(new AlertDialogStyler());
        ((DialogBuilder) ((DialogBuilder) ((DialogBuilder) new DialogEvents().builder(activity).modifier(addModify).cancelable(false).title((CharSequence) "存储权限未开启").message((CharSequence) ("请点击\"去设置\"允许" + LiveApp.getAppName() + "App使用存储权限")).leftButton((CharSequence) "取消")).rightButton((CharSequence) "去设置")).clickListener(dialogClickListener)).show();
    }

    /**
     * Asks the user to enable read and storage permissions for album videos; the cancel and allow
     * buttons are both handled by the listener.
     */
    public static final void showEnableStoragePermissionDialog$lib_work_release(Activity activity, DialogEvents.DialogClickListener dialogClickListener) {
        if (PatchProxy.proxy(new Object[]{activity, dialogClickListener}, null, changeQuickRedirect, true, 15948, new Class[]{Activity.class, DialogEvents.DialogClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AlertDialogBuilder addModify = new AlertDialogBuilder().addModify(new AlertDialogStyler());
        ((DialogBuilder) ((DialogBuilder) ((DialogBuilder) new DialogEvents().builder(activity).modifier(addModify).cancelable(false).title((CharSequence) "开启存储权限").message((CharSequence) "访问相册视频需要开启读取、存储权限").leftButton((CharSequence) "取消")).rightButton((CharSequence) "允许")).clickListener(dialogClickListener)).show();
    }
}
