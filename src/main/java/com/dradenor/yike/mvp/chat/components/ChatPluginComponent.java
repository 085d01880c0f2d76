/*
 * Inflates a chat operation layout into a FrameLayout and, on bind, wires its two send areas to a
 * ChatPluginDelegate. bind asks the delegate to install the edit and hot-word buttons in their
 * icon containers, then sets click listeners on the send-text and send-edit areas. While
 * RecordVideoViewModel reports recording, both listeners do nothing. Otherwise they report a stat
 * event and open the send view, the hot-chat view or a hands-up, as isIMCHandsUp selects. bind
 * looks up views in the inflated layout, so it works only after construction.
 */
package com.dradenor.yike.mvp.chat.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.livecommon.event.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.model.RecordVideoViewModel;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.delegate.ChatPluginDelegate;

public class ChatPluginComponent extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private boolean isIMCHandsUp = false; //true: 热词按钮点击时改为举手

    public ChatPluginComponent(Context context, int layoutId) {
        super(context);
        mContext = context;
        // The layout is inflated with no root, so its root layout params are dropped; addView then
        // gives it FrameLayout's default match-parent params.
        addView(LayoutInflater.from(getContext()).inflate(layoutId, null, false));
    }

    /**
     * Chains to the two-argument constructor so inflation happens first; the flag is read only
     * later, when the send-text area is clicked.
     */
    public ChatPluginComponent(Context context, int layoutId, boolean isIMCHandsUp) {
        this(context, layoutId);
        this.isIMCHandsUp = isIMCHandsUp;
    }

    private void init() {
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        init();
    }

    public void bind(final ChatPluginDelegate plugin) {
        if (PatchProxy.proxy(new Object[]{plugin}, this, changeQuickRedirect, false, 39884, new Class[]{ChatPluginDelegate.class}, Void.TYPE).isSupported) {
            return;
        }
        // The icon containers must be ViewGroups in the layout or the casts fail; each larger send
        // area is passed as the long-touch view.
        plugin.addInteractEditButton((ViewGroup) findViewById(R.id.fl_sent_edit_icon), findViewById(R.id.fl_send_edit));
        plugin.addInteractHotWordButton((ViewGroup) findViewById(R.id.fl_sent_text_icon), findViewById(R.id.fl_send_text));
        findViewById(R.id.fl_send_text).setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39887, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks are dropped while recording is active, before any stat is reported.
                if (isInVideoRecord()) {
                    return;
                }
                EventReporter.report(MvpStat.YK_N294_112_2);
                // With isIMCHandsUp true from the three-argument constructor, this tap calls
                // showHandsUp; otherwise it calls showHotChatView with the tapped view.
                if (isIMCHandsUp) {
                    plugin.showHandsUp();
                } else {
                    plugin.showHotChatView(v);
                }
            }
        });
        findViewById(R.id.fl_send_edit).setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39888, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isInVideoRecord()) {
                    return;
                }
                EventReporter.report(MvpStat.YK_N294_111_2);
                // The clicked view is cast to ViewGroup, so fl_send_edit must be a ViewGroup in
                // the layout.
                plugin.showSendView((ViewGroup) v);
            }
        });
    }


    private boolean isInVideoRecord() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39885, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Without a context, recording cannot be checked, so it is treated as not recording.
        if (mContext == null) {
            return false;
        }
        // mContext must be a FragmentActivity here, or the cast throws ClassCastException.
        RecordVideoViewModel viewModel = RecordVideoViewModel.getInstance((FragmentActivity) mContext);
        final Boolean isRecording = viewModel.getRecordingState().getValue();
        // A null recording state counts as not recording, so clicks are not blocked.
        return isRecording != null ? isRecording : false;
    }
}
