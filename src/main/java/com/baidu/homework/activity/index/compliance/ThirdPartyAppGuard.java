/*
 * Asks the user, through a bottom-sheet prompt, to confirm before the app jumps to another app by
 * URL scheme. Companion.open creates a guard and calls handleUrl, which records the caller's
 * callback, URL and source tag, then consults shouldShowDialog and, if a prompt is wanted,
 * showDialog. When no prompt appears, open runs the caller's runnable at once; otherwise the
 * runnable waits for the buttons, where onAccept reports true and onReject reports false through
 * the stored callback. The A/B value JumpPopup chooses the policy, and in mode 1 accepted
 * whitelisted schemes are saved in preferences so later jumps to them skip the prompt. Each method
 * returns early when the Robust patch proxy reports the call as handled.
 */
package com.baidu.homework.activity.index.compliance;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.homework.abtest.ABTestHelper;
import com.homework.abtest.model.ABItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.BottomSheetDialogBuilder;
import com.syronix.design.dialog.DialogBuilder;
import com.dradenor.base.Callback;
import com.dradenor.yayaxiezi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ThirdPartyAppGuard implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by handleUrl and called once the user decides: true on accept, false on reject or sheet
     * cancel.
     */
    private Callback<Boolean> callback;
    /**
     * Scheme of the last URL checked in mode 1; onAccept uses it as the key to remember.
     */
    private String currentScheme;
    private final Context context;
    private String fromTag;
    /**
     * Schemes the user has already accepted, loaded from preferences in shouldShowDialog and saved
     * back in onAccept; key and value are both the scheme.
     */
    private Map<String, String> jumpRecord;
    /**
     * Only these schemes are remembered after acceptance; accepting any other scheme still prompts
     * next time.
     */
    private final ArrayList<String> whitelistSchemes;
    public static final Companion Companion = new Companion(null);
    public static final String WXMINI_SCHEME = "wxmini://";
    public static final String OTHER_SCHEME = "other://";
    public static final String HANDLES_URL_SCHEME = "handlesURLScheme";
    public static final String HANDLE_SCHEME = "handlescheme";
    public static final String FLOW_POND = "flowPond";
    /**
     * Builds the single sheet a guard shows; both button handlers dismiss it through this helper.
     */
    private final DialogBuilder dialogHelper = new DialogBuilder();
    /**
     * trackEvent compares this with WXMINI_SCHEME to set the popupfrom value.
     */
    private String sourceUrl = "";

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void open(Context context, String url, String from, final Runnable runnable) {
            if (PatchProxy.proxy(new Object[]{context, url, from, runnable}, this, changeQuickRedirect, false, 911, new Class[]{Context.class, String.class, String.class, Runnable.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // With nothing to check, the runnable runs directly.
                if (context == null || url == null || url.length() == 0) {
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (!new ThirdPartyAppGuard(context).handleUrl(url, from, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        onOpenResult(runnable, result);
                    }
                }) && runnable != null) {
                    runnable.run();
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so the runnable does not run if one is
                // thrown before it.
                e.printStackTrace();
            }
        }

        private static final void onOpenResult(Runnable runnable, Boolean result) {
            if (PatchProxy.proxy(new Object[]{runnable, result}, null, changeQuickRedirect, true, 913, new Class[]{Runnable.class, Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullExpressionValue(result, "result");
            // Only an accept runs the runnable; a reject leaves the jump undone.
            if (result.booleanValue() && runnable != null) {
                runnable.run();
            }
        }

        public final void open(Context context, String url, Runnable runnable) {
            if (PatchProxy.proxy(new Object[]{context, url, runnable}, this, changeQuickRedirect, false, 912, new Class[]{Context.class, String.class, Runnable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Passes an empty source tag and otherwise follows the same flow as the four-argument
            // form.
            open(context, url, "", runnable);
        }
    }

    public ThirdPartyAppGuard(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.currentScheme = "";
        this.fromTag = "";
        this.whitelistSchemes = CollectionsKt.arrayListOf("wxmini", "dxst", "kwzy", "airclass", "knowledge", "parent", "haozaixian", "bfsports");
    }

    public final String getAppName(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 899, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Picks the prompt's display label by case-sensitive prefix, checked top to bottom; null
        // or empty input and communication schemes get the generic label.
        if (url == null || url.length() == 0) {
            return "其他应用";
        }
        if (StringsKt.startsWith(url, "tel:", false) || StringsKt.startsWith(url, "sms:", false) || StringsKt.startsWith(url, "mailto:", false) || StringsKt.startsWith(url, "smsto:", false) || StringsKt.startsWith(url, "mms:", false) || StringsKt.startsWith(url, "mmsto:", false)) {
            return "其他应用";
        }
        // Store detail links share one store label.
        if (StringsKt.startsWith(url, "mimarket://details", false) || StringsKt.startsWith(url, "appmarket://details", false) || StringsKt.startsWith(url, "oppomarket://details", false) || StringsKt.startsWith(url, "vivomarket://details", false)) {
            return "应用市场";
        }
        if (StringsKt.startsWith(url, "dxst://", false)) {
            return "大学搜题酱";
        }
        if (StringsKt.startsWith(url, "kwzy://", false)) {
            return "快对作业";
        }
        if (StringsKt.startsWith(url, "airclass://", false)) {
            return "小鹿";
        }
        if (StringsKt.startsWith(url, "knowledge://", false)) {
            return "作业帮家长版";
        }
        if (StringsKt.startsWith(url, "parent://", false)) {
            return "作业帮口算";
        }
        if (StringsKt.startsWith(url, "bfsports://", false)) {
            return "百分运动";
        }
        if (StringsKt.startsWith(url, WXMINI_SCHEME, false)) {
            return "微信";
        }
        return StringsKt.startsWith(url, OTHER_SCHEME, false) ? "其他应用" : "其他应用";
    }

    public final boolean handleUrl(String url, String from, Callback<Boolean> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, from, callback}, this, changeQuickRedirect, false, 900, new Class[]{String.class, String.class, Callback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Intrinsics.checkNotNullParameter(url, "url");
        // Stored before the check so that trackEvent and the button handlers later see this URL,
        // source and callback.
        this.callback = callback;
        this.sourceUrl = url;
        // A null source becomes empty, so the tracking parameter is never null.
        if (from == null) {
            from = "";
        }
        this.fromTag = from;
        // False here tells Companion.open to go ahead without asking.
        if (!shouldShowDialog(url)) {
            return false;
        }
        return showDialog(getAppName(url));
    }

    public final boolean shouldShowDialog(String url) {
        boolean contained = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 901, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            if (Intrinsics.areEqual(getJumpPopupMode(), "1")) {
                this.jumpRecord = TypeIntrinsics.asMutableMap(PreferenceUtils.getObject(LiveCommonPreference.KEY_JUMP_POPUP_IS_SHOW, Map.class));
                Uri parse = Uri.parse(url);
                String scheme = parse != null ? parse.getScheme() : null;
                this.currentScheme = scheme;
                Map<String, String> map = this.jumpRecord;
                // No saved map yet, so every scheme prompts.
                if (map == null) {
                    return true;
                }
                if (map != null && map.containsKey(scheme)) {
                    contained = true;
                }
                return !contained;
            } else if (Intrinsics.areEqual(getJumpPopupMode(), "2")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // A failure here counts as no prompt.
            e.printStackTrace();
            return false;
        }
    }

    public final String getJumpPopupMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 902, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            ABItemBean bean = ABTestHelper.INSTANCE.getItem("JumpPopup");
            String value = bean != null ? bean.getValue() : null;
            // A missing or empty experiment value, or any exception, falls back to mode 2, so the
            // prompt is on by default.
            if (value == null || value.length() == 0) {
                return "2";
            }
            return bean != null ? bean.getValue() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return "2";
        }
    }

    public final boolean showDialog(String appName) {
        Activity topActivity;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appName}, this, changeQuickRedirect, false, 903, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            View contentView = LayoutInflater.from(this.context).inflate(R.layout.compliance_third_party_app_dialog, null);
            Intrinsics.checkNotNullExpressionValue(contentView, "from(context).inflate(R.\u2026d_party_app_dialog, null)");
            TextView hintTv = (TextView) contentView.findViewById(R.id.hintTv);
            Button cancelBtn = (Button) contentView.findViewById(R.id.cancelBtn);
            Button complianceBtn = (Button) contentView.findViewById(R.id.complianceBtn);
            // The hint asks whether to allow opening the named app.
            hintTv.setText("您即将打开" + appName + "，是否允许？");
            // Both buttons route to onClick on this guard.
            cancelBtn.setOnClickListener(this);
            complianceBtn.setOnClickListener(this);
            Context context = this.context;
            // Prefers the given context when it is an activity, else the current top activity.
            if (context instanceof Activity) {
                topActivity = (Activity) context;
            } else {
                topActivity = BaseApplication.getTopActivity();
            }
            BottomSheetDialogBuilder sheetBuilder = this.dialogHelper.createBottomSheet(topActivity);
            // With no usable activity no prompt is shown, and returning false lets the caller
            // continue the jump.
            if (((topActivity == null || topActivity.isFinishing()) ? 1 : 0) != 0) {
                return false;
            }
            BottomSheetDialogBuilder contentBuilder = sheetBuilder.setContentMargins(0, 0, 0, 0).setSheetPadding(0, 0, 0, 0).setContentView(contentView);
            // With no close button the user must pick a button or cancel the sheet, and cancelling
            // counts as a reject.
            contentBuilder.setShowCloseBtn(false).setBottomSheetCallBack(new BottomSheetDialogBuilder.BottomSheetDialogCallBack() {
                @Override
                public void onCancel() {
                    onSheetCancel(ThirdPartyAppGuard.this);
                }
            }).create().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onSheetDismiss(dialogInterface);
                }
            });
            // FMJ_001 is logged when the prompt is shown; returning true means the decision now
            // waits on the buttons.
            trackEvent("FMJ_001");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the sheet also returns false, so the jump goes ahead
            // without a prompt.
            return false;
        }
    }

    private static final void onSheetCancel(ThirdPartyAppGuard this$0) {
        if (PatchProxy.proxy(new Object[]{this$0}, null, changeQuickRedirect, true, 908, new Class[]{ThirdPartyAppGuard.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onReject();
    }

    /**
     * Dismissal reports nothing; the outcome comes from the buttons or from the cancel callback.
     */
    private static final void onSheetDismiss(DialogInterface dialogInterface) {
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 904, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null views and ids other than the two buttons are ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.cancelBtn) {
            if (valueOf != null && valueOf.intValue() == R.id.complianceBtn) {
                onAccept();
                return;
            }
            return;
        }
        onReject();
    }

    public final void onReject() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Dismisses first, then reports false and logs FMJ_003; nothing is saved, so the same
            // scheme prompts again.
            this.dialogHelper.dismiss();
            Callback<Boolean> callback = this.callback;
            if (callback != null) {
                callback.onResult(false);
            }
            trackEvent("FMJ_003");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onAccept() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            this.dialogHelper.dismiss();
            // Saving happens only in mode 1, and the mode is read again at click time.
            if (Intrinsics.areEqual(getJumpPopupMode(), "1")) {
                if (this.jumpRecord == null) {
                    // An empty map is created when none was loaded, so the preference is written
                    // even when the scheme is not whitelisted.
                    this.jumpRecord = new HashMap<>();
                }
                String scheme = this.currentScheme;
                if (!(scheme == null || scheme.length() == 0)) {
                    ArrayList<String> arrayList = this.whitelistSchemes;
                    // Remember whitelisted schemes so the dialog is not shown for them again
                    if (arrayList != null ? CollectionsKt.contains(arrayList, this.currentScheme) : false) {
                        Map<String, String> map = this.jumpRecord;
                        if (map != null) {
                            String key = this.currentScheme;
                            Intrinsics.checkNotNull(key);
                            String value = this.currentScheme;
                            Intrinsics.checkNotNull(value);
                            map.put(key, value);
                        }
                    }
                }
                // Writes the whole map back on each accept in mode 1.
                PreferenceUtils.setObject(LiveCommonPreference.KEY_JUMP_POPUP_IS_SHOW, this.jumpRecord);
            }
            Callback<Boolean> callback = this.callback;
            if (callback != null) {
                // Reports true after saving, which lets Companion.open run the jump.
                callback.onResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 907, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(event, "event");
        StatisticsLogger.logEvent(event, 100, new String[]{"popupfrom", Intrinsics.areEqual(this.sourceUrl, WXMINI_SCHEME) ? "3" : "", FLOW_POND, this.fromTag});
    }
}
