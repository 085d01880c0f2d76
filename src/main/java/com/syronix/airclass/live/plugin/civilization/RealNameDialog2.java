/*
 * Shows a dialog asking whether the user's real name should be displayed, and records the answer.
 * show keeps a weak activity reference and the lesson id, opens the inflated layout through
 * DialogManager and binds its buttons. showWindow logs a show event and registers a RealNameWindow
 * with LiveRoomWindowManager. Confirm and cancel both go through updateRecords, which updates two
 * uid sets kept by LivePreferenceUtils and then posts the choice to the server, while the close
 * icon only logs and dismisses. show must run before setContent or showWindow, since it sets
 * activityRef and, through initViews, the content view.
 */
package com.syronix.airclass.live.plugin.civilization;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Displaystudentname;
import com.baidu.homework.common.net.model.v1.RealNameShowedUids;
import com.baidu.homework.common.net.model.v1.ShowRealNameUids;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.request.LiveRequest;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.common.logger.Log;
import com.syronix.design.dialog.DialogManager;
import com.dradenor.yike.screen.window.LiveRoomWindowManager;
import com.dradenor.yike.screen.window.RealNameWindow;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class RealNameDialog2 {
    /**
     * When PatchProxy reports a redirect through this field as supported, each guarded method
     * returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens the dialog in show and is checked with isShowing before each dismiss.
     */
    private DialogManager dialogBuilder = new DialogManager();
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private WeakReference<FragmentActivity> activityRef;
    private long lessonId;
    private Log logger = new Log(getClass(), true);

    public void show(FragmentActivity activity, long lessonId) {
        if (PatchProxy.proxy(new Object[]{activity, new Long(lessonId)}, this, changeQuickRedirect, false, 18306, new Class[]{FragmentActivity.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.lessonId = lessonId;
        FragmentActivity fragmentActivity = activityRef.get();
        if (fragmentActivity == null) return;
        View dialogView = fragmentActivity.getLayoutInflater().inflate(R.layout.live_realname_dialog_layout, null);
        AlertDialog alertDialog = dialogBuilder.viewDialog(fragmentActivity).view(dialogView).show();
        // The panel wrapper is made transparent only when show returned a dialog, letting the
        // layout's own background show; initViews still runs either way, because it binds from
        // dialogView rather than from the AlertDialog.
        if (alertDialog != null) {
            alertDialog.findViewById(R.id.iknow_alert_dialog_panel_wrapper).setBackgroundColor(Color.TRANSPARENT);
        }

        initViews(dialogView);
    }

    private void initViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 18307, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView closeView = (ImageView) rootView.findViewById(R.id.iv_close);
        // Closing with the icon records no choice: neither uid set changes and nothing is posted.
        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18315, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent(EventType.REAL_NAME_CLOSE_CLICK.eventId,
                        new String("LessonID"), lessonId + "");
                dismiss();
            }
        });

        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        // Cancel records false before its event and dismiss; the confirm listener below does the
        // same with true.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18316, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateRecords(false);
                StatisticsLogger.logEvent(EventType.REAL_NAME_CANCEL_CLICK.eventId,
                        new String("LessonID"), lessonId + "");
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18317, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateRecords(true);
                StatisticsLogger.logEvent(EventType.REAL_NAME_CONFIRM_CLICK.eventId,
                        new String("LessonID"), lessonId + "");
                dismiss();
            }
        });

        contentView = (TextView) rootView.findViewById(R.id.tv_content);
    }

    /**
     * Preferences are written first, then the request is posted; a failed post leaves the stored
     * sets as written, since the error listener only logs.
     */
    private void updateRecords(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18308, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateUidPreferences(isShow);
        reportResult(isShow);
    }

    /**
     * Example for uid 1001 with nothing stored: confirm adds 1001 to both the showed-dialog set
     * and the show-name set; a later cancel leaves the first set alone and removes 1001 from the
     * second.
     */
    private void updateUidPreferences(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18309, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // show uid record
        RealNameShowedUids realNameShowedUids = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_REALNAME_DIALOG_SHOWED_UIDS, RealNameShowedUids.class);
        long curUserId = LiveCommon.getUserManager().getUid();
        // A missing stored object or list is replaced by an empty one, so the add below always has
        // a set to work on.
        if (realNameShowedUids == null)
            realNameShowedUids = new RealNameShowedUids();
        if (realNameShowedUids.list == null)
            realNameShowedUids.list = new HashSet<>();
        // This set only grows: the uid is added whichever button was pressed, and the preference
        // is rewritten only when the uid was new.
        if (!realNameShowedUids.list.contains(curUserId)) {
            realNameShowedUids.list.add(curUserId);
            LivePreferenceUtils.putObject(LiveCommonPreference.KEY_LIVE_REALNAME_DIALOG_SHOWED_UIDS, realNameShowedUids);
        }
        /*
          user can change the setting
         */
        ShowRealNameUids showedNameUids = LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_REALNAME_SHOW_UIDS, ShowRealNameUids.class);
        // Confirm adds the uid, creating the set if needed; cancel removes it only when a stored
        // set already holds it, and a missing set stays absent rather than being written empty.
        if (isShow) {
            if (showedNameUids == null)
                showedNameUids = new ShowRealNameUids();
            if (showedNameUids.list == null)
                showedNameUids.list = new HashSet<>();
            if (!showedNameUids.list.contains(curUserId)) {
                showedNameUids.list.add(curUserId);
                LivePreferenceUtils.putObject(LiveCommonPreference.KEY_LIVE_REALNAME_SHOW_UIDS, showedNameUids);
            }
        } else {
            if (showedNameUids != null && showedNameUids.list != null) {
                if (showedNameUids.list.contains(curUserId)) {
                    showedNameUids.list.remove(curUserId);
                    LivePreferenceUtils.putObject(LiveCommonPreference.KEY_LIVE_REALNAME_SHOW_UIDS, showedNameUids);
                }
            }
        }
    }

    private void reportResult(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18310, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("真实姓名显示结果上报，是否显示" + isShow);
        // The server gets "2" when the name is to be shown and "1" otherwise; both callbacks only
        // log, so nothing in the dialog waits on or reacts to the reply.
        LiveRequest.post(
        LiveCommon.getContext(), Displaystudentname.Input.buildInput(isShow ? "2" : "1"), new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18319, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResponse((Displaystudentname) response);
            }

            public void handleResponse(Displaystudentname displaystudentname) {
                if (PatchProxy.proxy(new Object[]{displaystudentname}, this, changeQuickRedirect, false, 18318, new Class[]{Displaystudentname.class}, Void.TYPE).isSupported) {
                    return;
                }
                logger.e("真实姓名显示结果上报成功！");
            }
        },
        new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse apiResponse) {
                if (PatchProxy.proxy(new Object[]{apiResponse}, this, changeQuickRedirect, false, 18320, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                logger.e("");
            }
        });
    }

    /**
     * contentView is bound in initViews, so this works only after show has run.
     */
    public void setContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 18311, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        contentView.setText(content);
    }

    public void showWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing if the activity is gone or finishing; otherwise logs the show event with
        // the lesson id and hands a weak reference to this dialog to LiveRoomWindowManager.
        FragmentActivity fragmentActivity = activityRef.get();
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        StatisticsLogger.logEvent(EventType.REAL_NAME_DIALOG_SHOW.eventId,
                new String("LessonID"), lessonId + "");

        LiveRoomWindowManager.getInstance().add(new RealNameWindow(new WeakReference<>(this)));
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The isShowing check makes a call while no dialog is showing do nothing, so repeated
        // dismiss calls are harmless.
        if (dialogBuilder != null && dialogBuilder.isShowing()) {
            dialogBuilder.dismiss();
        }
    }

}
