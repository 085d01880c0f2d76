package com.baidu.homework.activity.live.web.deer.action;

import android.app.Activity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.baidu.homework.activity.live.web.deer.LiveWebActivity;
import com.baidu.homework.activity.live.web.deer.LiveWebLogger;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
 * Lets the page ask its LiveWebActivity host to show the retry view. The params are only logged,
 * never read.
 */
@FeAction(name = "passShowRetry")
public final class PassShowRetryAction extends WebAction {
    public static final String TAG = "PassShowRetryAction";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 3325, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            LiveWebLogger.Companion.getInstance().d(TAG, "params = " + params);
            // Other hosts get the log line but nothing else, so the call is a no-op outside
            // LiveWebActivity.
            if (!(activity instanceof LiveWebActivity)) {
                return;
            }
            ((LiveWebActivity) activity).showRetry();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
