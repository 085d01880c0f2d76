package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.util.UrlUtils;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a LiveCacheHybridActivity for the page and calls the page back once that activity returns
 * a result.
 */
@FeAction(name = "openLiveWindow")
public class OpenLiveWindowAction extends WebAction {
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String ACTION_PARAM_DIALOG_NEGATIVE_TEXT = "negativeText";
    private static final String ACTION_PARAM_DIALOG_POSITIVE_TEXT = "positiveText";
    private static final String ACTION_PARAM_DIALOG_SUBTITLE = "dialogSubTitle";
    private static final String ACTION_PARAM_DIALOG_TITLE = "dialogTitle";
    private static final String ACTION_PARAM_HIDE_NAV = "hideNav";
    private static final String ACTION_PARAM_HIDE_STATUS = "hideStatus";
    private static final String ACTION_PARAM_INPUT_HTML = "inputHtml";
    private static final String ACTION_PARAM_ISLANDSCAPE = "isLandscape";
    private static final String ACTION_PARAM_LANDSCAPETYPE = "landscapeType";
    private static final String ACTION_PARAM_LOADINGTYPE = "loadingType";
    private static final String ACTION_PARAM_STABARFULL = "staBarFull";
    private static final String ACTION_PARAM_STATIC_TITLE = "staticTitle";
    private static final String HYBRID_SWITCH = "hybridSwitch";
    /**
     * onActivityResult matches this code as the literal 2233, so both places must change together.
     */
    private static final int REQUEST_CODE = 2233;
    private static final String action_param_dialog_close_btn = "dialogCloseBtn";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the latest callback is kept. A second open before the first returns replaces it, and
     * the earlier page is never called back.
     */
    private HybridWebView.Callback2 callback;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 4600, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported || activity == null || params == null) {
            return;
        }
        this.callback = callback;
        String dialogTitle = params.optString(ACTION_PARAM_DIALOG_TITLE);
        String dialogSubTitle = params.optString("dialogSubTitle");
        String positiveText = params.optString("positiveText");
        String negativeText = params.optString("negativeText");
        int dialogCloseBtn = params.optInt(action_param_dialog_close_btn, 0);
        // Unlike the other params, url is required. getString throws JSONException when it is
        // missing, and by then the callback is already stored.
        String string = params.getString("url");
        // relative urls are resolved against the live base url
        if (!UrlUtils.isHttpUrl(string)) {
            // Example: "a/b.html" becomes the base url followed directly by "a/b.html", with no
            // separator added.
            string = LiveUrlConfig.getBaseUrl() + string;
        }
        // Every value is read here with a default. jumpToNewHybrid applies each one only when its
        // key is present, so the builder's own defaults hold for absent keys.
        jumpToNewHybrid(activity, params, dialogTitle, dialogSubTitle, positiveText, negativeText, dialogCloseBtn, string, params.optInt("hideNav", 0), params.optInt("hideStatus", 0), params.optInt("landscapeType", 0), params.optInt("isLandscape", 0), params.optString("inputHtml"), params.optString("staticTitle"), params.optInt("loadingType"), params.optInt("staBarFull", 0));
    }

    private void jumpToNewHybrid(Activity activity, JSONObject params, String dialogTitle, String dialogSubTitle, String positiveText, String negativeText, int dialogCloseBtn, String url, int hideNav, int hideStatus, int landscapeType, int isLandscape, String inputHtml, String staticTitle, int loadingType, int staBarFull) {
        if (PatchProxy.proxy(new Object[]{activity, params, dialogTitle, dialogSubTitle, positiveText, negativeText, new Integer(dialogCloseBtn), url, new Integer(hideNav), new Integer(hideStatus), new Integer(landscapeType), new Integer(isLandscape), inputHtml, staticTitle, new Integer(loadingType), new Integer(staBarFull)}, this, changeQuickRedirect, false, 4601, new Class[]{Activity.class, JSONObject.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LiveCacheHybridActivity.IntentBuilder builder = new LiveCacheHybridActivity.IntentBuilder(activity);
        // The dialog is set up only when a title or subtitle key exists. Button texts or
        // dialogCloseBtn on their own are dropped.
        if (params.has(ACTION_PARAM_DIALOG_TITLE) || params.has("dialogSubTitle")) {
            builder.setDialog(dialogTitle, dialogSubTitle, positiveText, negativeText, dialogCloseBtn);
        }
        // Always true when reached from onAction, since url was already required there.
        if (params.has("url")) {
            builder.setUrl(url);
        }
        if (params.has("hideNav")) {
            builder.setHideNav(hideNav);
        }
        if (params.has("hideStatus")) {
            builder.setHideStatus(hideStatus);
        }
        if (params.has(ACTION_PARAM_LANDSCAPETYPE)) {
            builder.setLandscapeType(landscapeType);
        }
        if (params.has(ACTION_PARAM_ISLANDSCAPE)) {
            builder.setIsLandscape(isLandscape);
        }
        if (params.has(ACTION_PARAM_INPUT_HTML)) {
            builder.setInputHtml(inputHtml);
        }
        if (params.has(ACTION_PARAM_STATIC_TITLE)) {
            builder.setStaticTitle(staticTitle);
        }
        if (params.has(ACTION_PARAM_LOADINGTYPE)) {
            builder.setLoadingType(loadingType);
        }
        if (params.has(ACTION_PARAM_STABARFULL)) {
            builder.setStatusBarFull(staBarFull);
        }
        // Started for result so onActivityResult can tell the page when the window closes.
        activity.startActivityForResult(builder.getIntent(), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView hybridWebView, int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, hybridWebView, new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 4602, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, hybridWebView, requestCode, resultCode, intent);
        // Fires on any result code, including cancel, and always sends an empty JSON object. The
        // callback is not cleared, so a later result with this code calls it again.
        if (requestCode == 2233 && this.callback != null) {
            this.callback.call(new JSONObject());
        }
    }
}
