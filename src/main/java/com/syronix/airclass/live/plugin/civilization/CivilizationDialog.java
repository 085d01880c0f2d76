/*
 * Shows a dialog whose body text comes from a Lessonconvention request and is rendered as HTML.
 * init stores the activity weakly. show inflates live_bar_civilization, opens it through
 * DialogBuilder, binds the views, registers a CivilizationWindow with LiveRoomWindowManager and
 * sends the request, whose response fills the text through setContent. The close icon and the OK
 * button both end in dismiss. init must run before show, and setContent and setOkButtonBackground
 * need views that exist only after show; each method first calls PatchProxy.proxy and returns
 * without running its body when that reports isSupported.
 */
package com.syronix.airclass.live.plugin.civilization;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Lessonconvention;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.LiveCommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.plugin.theme.ThemeResourceSet;
import com.syronix.design.dialog.DialogBuilder;
import com.dradenor.yike.screen.window.CivilizationWindow;
import com.dradenor.yike.screen.window.LiveRoomWindowManager;

import java.lang.ref.WeakReference;

public class CivilizationDialog {
    /**
     * Shared by every method's PatchProxy.proxy call in this class; each inner listener declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the object and reused by every show and dismiss, so it is never null here.
     */
    DialogBuilder dialog = new DialogBuilder();
    /**
     * Weak, so this dialog does not keep the activity alive; it stays null until init, so show
     * before init throws.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Both this and contentView stay null until show runs initViews; setOkButtonBackground checks
     * for that, setContent does not.
     */
    private TextView okButton;
    private TextView contentView;

    public void init(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 18282, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("CivilizationDialog.init ");
        activityRef = new WeakReference<FragmentActivity>(activity);
        // Read back right after being stored, so this returns early only when the argument itself
        // is null.
        FragmentActivity mActivity = activityRef.get();
        if (mActivity == null) return;
        ErrorLogger.log("CivilizationDialog.init mActivity " + mActivity);
    }

    /**
     * Must get the view that show has just inflated; it wires both close controls to dismiss,
     * fills the title, and keeps the OK button and content view for later calls.
     */
    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18283, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView i = (ImageView) view.findViewById(R.id.img_civilization_close);
        TextView t = (TextView) view.findViewById(R.id.tv_civilization_ok);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Appending "" turns any value into a String, so a null title shows as the text "null".
        tvTitle.setText(LiveCommonUtils.getTitle() + "");
        i.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18288, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveLogger.log("");
                dismiss();
            }
        });
        t.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18289, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveLogger.log("");
                dismiss();
            }
        });
        okButton = (TextView) view.findViewById(R.id.tv_civilization_ok);
        okButton.setOnClickListener(new DismissClickListener());
        contentView = (TextView) view.findViewById(R.id.txtview_civilization_content);
        // Lets the user scroll long text inside the TextView itself, without a surrounding
        // ScrollView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    /**
     * Parses the HTML markup in content into styled text; it throws when content is null or when
     * called before show, because contentView is set only in initViews.
     */
    public void setContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 18284, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("CivilizationDialog.initView content " + content);
        content = content.replace("", "");
        content = content.replace("", "");
        contentView.setText(Html.fromHtml(content));
    }

    /**
     * Calls before show are ignored because okButton is still null; once the button exists,
     * provider must not be null.
     */
    public void setOkButtonBackground(ThemeResourceSet provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 18285, new Class[]{ThemeResourceSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (okButton != null) {
            okButton.setBackgroundResource(provider.getTargetCommitIcon());
        }
    }

    /**
     * Does nothing when the weakly held activity has been collected; each call inflates a fresh
     * view, registers another CivilizationWindow and sends a new request.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = activityRef.get();
        if (activity == null) return;

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.live_bar_civilization, null);
        dialog.with(activity).setView(view).show();
        // Runs after the dialog is shown; the views are looked up in the inflated view itself, not
        // in the dialog.
        initViews(view);

        ErrorLogger.log("CivilizationDialog.show mActivity " + activity);

        // The window gets this dialog only through a weak reference, as activityRef holds the
        // activity.
        LiveRoomWindowManager.getInstance().add(new CivilizationWindow(new WeakReference<CivilizationDialog>(this)));

        SwitchRequestHelper.sendRequest(activity, Lessonconvention.Input.buildInput(), new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18290, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cast without a check, so a response of another type throws ClassCastException.
                handleResponse((Lessonconvention) response);
            }

            public void handleResponse(Lessonconvention response) {
                // dismiss does not clear contentView, so a response that arrives after dismiss
                // still writes into the closed dialog's view; setContent also needs
                // response.content to be non-null.
                if (response != null && contentView != null) {
                    setContent(response.content);
                }
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse error) {
            }
        });
    }

    /**
     * Closes the dialog through DialogBuilder; the activity reference and views stay set, so show
     * can run again later.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        ErrorLogger.log("CivilizationDialog.dismiss ");
    }

    /**
     * Non-static inner class, so each instance holds the enclosing dialog and its click calls that
     * dialog's dismiss.
     */
    public class DismissClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        DismissClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18291, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            LiveLogger.log("");
            dismiss();
        }
    }
}
