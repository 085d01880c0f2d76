/*
 * Shows the dialog telling the user the account is logged in elsewhere and that they must leave
 * the classroom. show first closes any waiting dialog on the activity. It then builds a message
 * dialog whose title panel padding and right button look are changed by a view modifier before
 * display. Pressing the left button finishes the activity. dismiss closes the dialog only while it
 * is showing, and the MDialog button callback finishes the activity and also asks the plugin to
 * finish it.
 */
package com.syronix.airclass.live.plugin.logout;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;

/**
 * 教室 退出登录Dialog
 */
public class LogoutDialog implements MDialog.ButtonCallback {

    /**
     * One builder per dialog instance, so dismiss closes the same dialog that show opened.
     */
    public DialogBuilder dialogBuilder = new DialogBuilder();

    /**
     * The plugin supplies the activity through its inputer and provides finishActivity.
     */
    LogoutPlugin plugin;

    LogoutDialog(LogoutPlugin plugin){
        this.plugin = plugin;
    }

    public void show() {
        if (plugin == null || plugin.inputer == null) {
            return;
        }
        // Closing the waiting dialog first keeps a loading spinner from staying over the logout
        // message.
        dismissLoading(plugin.inputer.mActivity);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.addModify(new AlertDialogBuilder.ViewModifier() {
            @Override
            public void modify(AlertController controller, View view) {
                RelativeLayout panel = (RelativeLayout) view.findViewById(R.id.iknow_alert_dialog_title_template);
                // Padding is converted from dp so it scales with screen density: 24 dp above the
                // title and 11 dp below it.
                panel.setPadding(0, ScreenUtil.dp2px(24.0f), 0, ScreenUtil.dp2px(11.0f));
                CustomDialogButton rightBtn = (CustomDialogButton) view.findViewById(R.id.iknow_alert_dialog_button1);
                rightBtn.setBackgroundResource(R.drawable.dialog_background_button2);
                rightBtn.setTextColor(Color.WHITE);
            }
        });
        dialogBuilder
                .messageDialog(plugin.inputer.mActivity)
                .message("你的账号已在别处登录，无法继续观看直播，请退出教室")
                .modifier(alertDialogBuilder)
                .leftButton("")
                .rightButton("")
                .clickListener(new DialogEvents.DialogClickListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        // Finishing the activity is the only action wired to a button; the right
                        // button's handler does nothing.
                        plugin.inputer.mActivity.finish();
                    }

                    @Override
                    public void OnRightButtonClick() {

                    }
                })
                .show();
    }

    private void dismissLoading(LiveBaseActivity activity) {
        if (activity != null){
            activity.getDialogUtil().dismissWaitingDialog();
        }
    }

    public void dismiss() {
        if (dialogBuilder.isShowing()) {
            dialogBuilder.dismiss();
        }
    }

    @Override
    public void onClick(MDialog dialog, DialogAction action) {
        // Finishes the activity directly and then through the plugin; the second finish is skipped
        // because the activity is already finishing by then.
        plugin.inputer.mActivity.finish();
        plugin.finishActivity();
    }
}
