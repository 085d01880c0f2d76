/*
 * Shows a live-lesson help dialog whose buttons ask the host to switch the CDN line, recover
 * interaction, or force-close an H5 question. init stores the callback listener and a weak
 * reference to the activity, and setIds stores the ids used in statistics events. show inflates
 * the layout, opens it through DialogManager, binds the buttons and registers a LiveHelperWindow
 * with LiveRoomWindowManager. Each button hands its action to the LiveHelperListener and closes
 * the dialog through the same DialogManager, so init must run before show, and show before
 * applyTheme.
 */
package com.syronix.airclass.live.plugin.civilization;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.ViewDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.plugin.theme.ThemeResourceSet;
import com.syronix.design.dialog.DialogManager;
import com.dradenor.yike.screen.window.LiveHelperWindow;
import com.dradenor.yike.screen.window.LiveRoomWindowManager;

import java.lang.ref.WeakReference;

public class LiveHelperView {

    /**
     * Each guarded method first asks PatchProxy with this field; when the result reports
     * isSupported, the redirected call has already handled it and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so this view does not keep a finished activity alive; each method that needs the
     * activity re-reads it and stops when it is null.
     */
    private WeakReference<FragmentActivity> activityRef;
    private LiveHelperListener listener;
    private long courseId;
    private long lessonId;

    /**
     * HelperClickListener calls these without a null check, so init must have supplied a non-null
     * listener before any button is clicked.
     */
    public interface LiveHelperListener {
        public void changeCDNLine(boolean inBgMode);

        public void closeH5Question();

        public void interactRecover();
    }

    ViewDialogBuilder dialog;
    /**
     * The same DialogManager opens the dialog in show and closes it from the close icon and from
     * dismiss, which every helper button calls.
     */
    DialogManager dialogBuilder = new DialogManager();


    private TextView changeCdnButton;
    private TextView initLcsButton;
    private TextView h5CloseButton;


    /**
     * Only records state and inflates nothing; the null check can only skip the log line, since
     * the reference was built from the argument just before.
     */
    public void init(FragmentActivity activity, LiveHelperListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 18292, new Class[]{FragmentActivity.class, LiveHelperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("LiveHelperView.init ");
        this.listener = listener;
        activityRef = new WeakReference<>(activity);
        FragmentActivity mActivity = activityRef.get();
        if (mActivity == null) return;
        ErrorLogger.log("LiveHelperView.init mActivity " + mActivity);
    }

    /**
     * Runs from show after the dialog is visible, so the three button fields stay null until a
     * show call succeeds.
     */
    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18293, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView closeBtn = (ImageView) view.findViewById(R.id.pay_name_close);
        // The close icon only dismisses and logs a close event with the lesson id; it calls no
        // listener method.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18298, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveLogger.log("");
                dialogBuilder.dismiss();
                StatisticsLogger.logEvent("LIVE_HELP_CLOSE_CLICKED",
                        new String("lesson_id"), String.valueOf(lessonId));
            }
        });

        changeCdnButton = (TextView) view.findViewById(R.id.tv_live_lesson_changecdn);
        initLcsButton = (TextView) view.findViewById(R.id.tv_live_lesson_initlcs);
        h5CloseButton = (TextView) view.findViewById(R.id.tv_live_lesson_h5_question_close);

        changeCdnButton.setOnClickListener(new HelperClickListener());
        initLcsButton.setOnClickListener(new HelperClickListener());
        h5CloseButton.setOnClickListener(new HelperClickListener());
    }


    /**
     * Until this runs both ids stay 0, so events report lesson_id "0"; setIds(7, 12345) makes
     * later events carry "12345".
     */
    public void setIds(long courseId, long lessonId) {
        if (PatchProxy.proxy(new Object[]{new Long(courseId), new Long(lessonId)}, this, changeQuickRedirect, false, 18294, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("LiveHelperView.initView courseId " + courseId + "lessonId " + lessonId);
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    public void applyTheme(ThemeResourceSet resourceSet) {
        if (PatchProxy.proxy(new Object[]{resourceSet}, this, changeQuickRedirect, false, 18295, new Class[]{ThemeResourceSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs show to have bound the buttons first; the activity is used only to resolve the
        // colour resource.
        FragmentActivity mActivity = activityRef.get();
        if (mActivity == null) return;
        changeCdnButton.setBackgroundResource(resourceSet.getBtnOutlineIcon());
        changeCdnButton.setTextColor(mActivity.getResources().getColor(resourceSet.getBackgroundColor()));

        initLcsButton.setBackgroundResource(resourceSet.getBtnOutlineIcon());
        initLcsButton.setTextColor(mActivity.getResources().getColor(resourceSet.getBackgroundColor()));

        h5CloseButton.setBackgroundResource(resourceSet.getBtnOutlineIcon());
        h5CloseButton.setTextColor(mActivity.getResources().getColor(resourceSet.getBackgroundColor()));
    }

    /**
     * Returns false when the activity has been collected or the builder returns no AlertDialog;
     * true only once the dialog is shown, bound, logged and registered.
     */
    public boolean show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18296, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FragmentActivity mActivity = activityRef.get();
        if (mActivity == null) return false;
        View view = mActivity.getLayoutInflater().inflate(R.layout.live_bar_help, null);
        dialog = dialogBuilder.viewDialog(mActivity);
        AlertDialog alertDialog = dialog.view(view).show();
        if (alertDialog == null) {
            return false;
        }
        // Outside taps no longer cancel the dialog; it still closes from the close icon, the
        // helper buttons or dismiss.
        alertDialog.setCanceledOnTouchOutside(false);
        bindViews(view);
        StatisticsLogger.logEvent("LIVE_HELP_SHOW",
                new String("lesson_id"), String.valueOf(lessonId));

        ErrorLogger.log("LiveHelperView.show mActivity " + mActivity);
        // The window gets only a weak reference, so registering it does not keep this view alive.
        LiveRoomWindowManager.getInstance().add(new LiveHelperWindow(new WeakReference<>(this)));
        return true;
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("LiveHelperView.dismiss ");
        dialogBuilder.dismiss();
    }

    public class HelperClickListener implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        HelperClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18299, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            FragmentActivity mActivity = activityRef.get();
            if (mActivity == null) return;
            // The line switch passes false for inBgMode, then closes the dialog and logs the click
            // with the lesson id.
            if (v.getId() == R.id.tv_live_lesson_changecdn) {
                LiveLogger.log("");
                ErrorLogger.log("LiveHelperView.onclick changeCDNLine ");
                listener.changeCDNLine(false);
                dismiss();

                StatisticsLogger.logEvent("LIVE_SWITCH_LINE_CLICKED",
                        new String("lesson_id"), String.valueOf(lessonId));
            } else if (v.getId() == R.id.tv_live_lesson_initlcs) {
                LiveLogger.log("");
                dismiss();
                ToastUtil2.showToast(R.string.live_ui_help_initlcs);
                listener.interactRecover();
            } else if (v.getId() == R.id.tv_live_lesson_h5_question_close) {
                ErrorLogger.log("LiveHelperView.onclick 强制结束互动题 ");
                listener.closeH5Question();
                dismiss();
                StatisticsLogger.logEvent("");
                ToastUtil2.showToastText("已尝试强制结束");
            }
        }
    }
}
