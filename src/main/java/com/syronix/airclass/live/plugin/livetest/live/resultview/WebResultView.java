/*
 * Shows the test result as a web page in an overlay added to the activity's android.R.id.content
 * view. show stores the activity, inflates and sizes the layout, wires the close button, and then
 * loads the url into the hybrid web view inside it. The Callback2 methods have empty bodies, so
 * results delivered through that interface change nothing here. dismiss detaches the overlay,
 * releases the inner web view and clears the references show set.
 */
package com.syronix.airclass.live.plugin.livetest.live.resultview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.utils.TextUtil;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.livetest.live.result.AnswerItem;
import com.syronix.export.WebViewHelper;
import com.syronix.link.UrlBuilder;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import java.util.List;

public class WebResultView extends AnswerResultView implements ResultContract.Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private ImageView closeButton;
    /**
     * Wraps the web view that loads the result page; dismiss releases it and sets this field to
     * null.
     */
    private ErrorTipCacheHybridWebView errorWebView;
    private FrameLayout resultContainer;
    private int screenHeight;
    private int screenWidth;
    private ViewGroup rootView;
    private View resultView;

    private void initViews(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19318, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // As in GridResultView, rootView must be set first because inflateView adds the new view
        // to it.
        this.rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        this.resultView = inflateView(activity);
        this.resultContainer = (FrameLayout) this.resultView.findViewById(R.id.test_answer_result_main_container);
        this.closeButton = (ImageView) this.resultView.findViewById(R.id.test_answer_result_close);
        this.errorWebView = (ErrorTipCacheHybridWebView) this.resultView.findViewById(R.id.test_answer_result_webview);
        this.screenWidth = ScreenUtil.getScreenWidth();
        this.screenHeight = ScreenUtil.getScreenHeight();
        adjustLayout();
    }

    private void adjustLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Integer math truncates after multiplying; a 2340 by 1080 screen gives 21060 / 16 = 1316
        // wide and 3240 / 4 = 810 high.
        int width = (this.screenWidth * 9) / 16;
        int height = (this.screenHeight * 3) / 4;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.resultContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.resultContainer.setLayoutParams(layoutParams);
    }

    private void bindCloseButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19324, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Closing goes through dismiss, so the web view is released as well.
                WebResultView.this.dismiss();
            }
        });
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.AnswerResultView
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup viewGroup = this.rootView;
        // Null checks make a repeat dismiss skip removal and web view release; only activity is
        // cleared again.
        if (viewGroup != null) {
            viewGroup.removeView(this.resultView);
            this.resultView = null;
            this.rootView = null;
        }
        ErrorTipCacheHybridWebView errorTipCacheHybridWebView = this.errorWebView;
        if (errorTipCacheHybridWebView != null) {
            CacheHybridWebView webView = errorTipCacheHybridWebView.getWebView();
            if (webView != null) {
                // Releases the inner web view before the wrapper's children are removed and the
                // wrapper reference is dropped.
                webView.release();
            }
            this.errorWebView.removeAllViews();
            this.errorWebView = null;
        }
        this.activity = null;
    }

    private View inflateView(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19322, new Class[]{Context.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Uses a separate layout from GridResultView's, which must hold the main container, close
        // button and webview ids looked up in initViews.
        View inflate = LayoutInflater.from(context).inflate(R.layout.teaching_plugin_new_test_answer_result_view, (ViewGroup) null);
        this.rootView.addView(inflate);
        return inflate;
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.AnswerResultView
    public void show(Activity activity, String url) {
        if (PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 19323, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        initViews(activity);
        bindCloseButton();
        ErrorTipCacheHybridWebView errorTipCacheHybridWebView = this.errorWebView;
        // With no web view or an empty url, the overlay stays attached with its close button but
        // no page is loaded.
        if (errorTipCacheHybridWebView == null || TextUtil.isEmpty(url)) {
            return;
        }
        CacheHybridWebView webView = errorTipCacheHybridWebView.getWebView();
        if (webView != null) {
            // The web view is attached through WebViewHelper and given the live hybrid activity,
            // the same one enterTest opens for the answer page, as its open window class before
            // the built url loads.
            WebViewHelper.attach(webView, 1);
            webView.setOpenWindowClassName(LiveCacheHybridActivity.class.getCanonicalName());
            webView.loadUrl(UrlBuilder.build(url));
        }
    }

    /**
     * Empty because the page loads its own content; no fetcher is created in this class.
     */
    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.ResultContract.Callback2
    public void onGradeReceived(String grade) {
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.ResultContract.Callback2
    public void onLoadError(String message) {
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.ResultContract.Callback2
    public void onAnswersReceived(List<AnswerItem> list) {
    }
}
