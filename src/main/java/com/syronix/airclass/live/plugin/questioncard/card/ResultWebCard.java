/*
 * Shows a result overlay that fills a caller-supplied container: a transparent web page, plus a
 * streak Lottie animation for some answer counts. The views are inflated on the first show() and
 * reused after that. show() attaches the root view and hide() detaches it. The web page can close
 * the card itself by sending the liveMathsCloseAnswerResult action. destroy() hides the card and
 * drops the activity, container and root references.
 */
package com.syronix.airclass.live.plugin.questioncard.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.logger.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.url.UrlBuilder;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

public class ResultWebCard extends CreditCard {
    public static ChangeQuickRedirect changeQuickRedirect;


    private Activity activity;
    private ViewGroup container;
    private View rootView;
    private CacheHybridWebView webView;
    private LottieAnimationView animationView;

    // Streak animations, indexed by correctNumber - 2 (2..30 correct answers)
    private int[] animationResIds = {R.raw.right_anim_liandui_2, R.raw.right_anim_liandui_3, R.raw.right_anim_liandui_4, R.raw.right_anim_liandui_5, R.raw.right_anim_liandui_6, R.raw.right_anim_liandui_7, R.raw.right_anim_liandui_8, R.raw.right_anim_liandui_9, R.raw.right_anim_liandui_10, R.raw.right_anim_liandui_11, R.raw.right_anim_liandui_12, R.raw.right_anim_liandui_13, R.raw.right_anim_liandui_14, R.raw.right_anim_liandui_15, R.raw.right_anim_liandui_16, R.raw.right_anim_liandui_17, R.raw.right_anim_liandui_18, R.raw.right_anim_liandui_19, R.raw.right_anim_liandui_20, R.raw.right_anim_liandui_21, R.raw.right_anim_liandui_22, R.raw.right_anim_liandui_23, R.raw.right_anim_liandui_24, R.raw.right_anim_liandui_25, R.raw.right_anim_liandui_26, R.raw.right_anim_liandui_27, R.raw.right_anim_liandui_28, R.raw.right_anim_liandui_29, R.raw.right_anim_liandui_30};


    /**
     * Does nothing: this card never reports a result. It closes only through hide() from the
     * caller or the web page's close action.
     */
    @Override
    public void setCallback(ResultCallback resultCallback) {
    }

    public ResultWebCard(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent so that show() can attach it with its own MATCH_PARENT params.
        // Both the background colour and its alpha are cleared so that whatever lies under the
        // container shows through the page.
        rootView = LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_question_result_webview, null);
        animationView = (LottieAnimationView) rootView.findViewById(R.id.right_anim_liandui);
        webView = (CacheHybridWebView) rootView.findViewById(R.id.right_anim_webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
    }

    @Override
    public void show(int credit, int correctNumber) {
        if (PatchProxy.proxy(new Object[]{new Integer(credit), new Integer(correctNumber)}, this, changeQuickRedirect, false, 19660, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("CardResultWebAnimation , show credit=[" + credit + "] correctNumber=[" + correctNumber + "]");
        // rootView stays null until initView() runs, so this flag is true on the first call.
        boolean firstShow = rootView == null;
        if (firstShow)
            initView();

        // Every show attaches the root view again. hide() detaches it, so show and hide must
        // alternate, because Android refuses to add a view that already has a parent.
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The URL is a fixed string: neither credit nor correctNumber reaches the page, and the
        // page is reloaded on every show.
        webView.loadUrl(UrlBuilder.build(LiveApp.getBaseUrl() + "/static/hy/live-plugin-v2/feedback.html#/?animType=1&title=%E7%BB%A7%E7%BB%AD%E5%8A%AA%E5%8A%9B&description=%E5%95%8A%E4%B8%89%E7%AD%89%E5%A5%96&correct=1"));

        // Hidden first so that a count outside 2..30 leaves no animation from an earlier show.
        // Playback stops at 90% of the animation.
        animationView.setVisibility(View.GONE);
        animationView.setMaxProgress(0.9f);
        // Example: correctNumber 5 gives index 3, which is right_anim_liandui_5, while 1 or 31
        // skips playback.
        if (correctNumber > 1 && correctNumber <= 30) {
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimation(animationResIds[correctNumber - 2]);
            animationView.playAnimation();
        }
        // The listener is added once, for the web view that initView() just created.
        if (firstShow) webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onAction(String action, JSONObject data, HybridWebView.ActionCallback callback) {
                if (PatchProxy.proxy(new Object[]{action, data, callback}, this, changeQuickRedirect, false, 19663, new Class[]{String.class, JSONObject.class, HybridWebView.ActionCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only this action closes the card; other actions and the callback argument are
                // ignored.
                if (action.equals("liveMathsCloseAnswerResult")) {
                    hide();
                }
            }
        });
    }

    @Override
    public void hide() {
        // A card that was never shown has no root view, so there is nothing to remove.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19661, new Class[0], Void.TYPE).isSupported || this.rootView == null) {
            return;
        }

        if (container != null && rootView != null) {
            container.removeView(rootView);
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // hide() runs before the references are cleared because it needs container and rootView.
        // Once rootView is null, later hide() calls return at once.
        hide();
        activity = null;
        container = null;
        rootView = null;
    }
}
