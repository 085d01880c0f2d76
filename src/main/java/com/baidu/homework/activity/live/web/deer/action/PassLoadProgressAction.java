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
 * Handles the page's passLoadProgress call. Only status 1, 2 and 3 move the progress of a
 * LiveWebActivity host; anything else is ignored.
 */
@FeAction(name = "passLoadProgress")
public final class PassLoadProgressAction extends WebAction {
    public static final String TAG = "PassLoadProgressAction";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 callback) {
        int progress;
        // When a Robust patch handles this method, its result replaces the body below.
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 3324, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            LiveWebLogger.Companion.getInstance().d(TAG, "params = " + params);
            if (params == null) {
                return;
            }
            // -1 covers a missing or non-numeric status, so neither changes the progress.
            int optInt = params.optInt("status", -1);
            if (optInt == -1) {
                return;
            }
            if (activity instanceof LiveWebActivity) {
                // map the page status to a load progress percentage
                if (optInt != 1) {
                    if (optInt != 2) {
                        if (optInt != 3) {
                            // Example: status 1 gives 40, 2 gives 80, 3 gives 100; 0 or 4 returns
                            // here untouched.
                            return;
                        }
                        progress = 100;
                    } else {
                        progress = 80;
                    }
                } else {
                    progress = 40;
                }
                ((LiveWebActivity) activity).setLoadProgress(progress);
            }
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
