/*
 * Shows a web page in a transparent dialog anchored to the right edge of the screen. Each
 * constructor stores its source and then calls initDialog. initDialog picks the url and the window
 * size. A plain url gets half the screen width and the full height, while RecommendData supplies
 * its own url and size fractions. reload loads the same source again through UrlBuilder.
 */
package com.syronix.airclass.live.plugin.lessonrecommend.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.lessonrecommend.model.RecommendData;
import com.syronix.export.WebViewHelper;
import com.syronix.url.UrlBuilder;
import com.syronix.widget.CacheHybridWebView;

public class LessonRecommendDialog extends Dialog {
    private RecommendData content;
    private String url;
    private Activity activity;
    private CacheHybridWebView webView;

    public LessonRecommendDialog(Activity context, RecommendData content) {
        super(context, R.style.recommend_dialog_style);
        this.activity = context;
        this.content = content;
        initDialog();
    }

    public LessonRecommendDialog(Activity context, String url) {
        super(context, R.style.recommend_dialog_style);
        this.activity = context;
        this.url = url;
        initDialog();
    }

    private void initDialog() {
        View layoutRoot = LayoutInflater.from(getContext()).inflate(R.layout.teaching_plugin_lesson_recommend_web_dialog, null);
        setContentView(layoutRoot);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setWindowAnimations(R.style.recommend_dialog_anim_style);
        webView = layoutRoot.findViewById(R.id.recommend_webview);
        String reallyUrl = "";
        WindowManager.LayoutParams lay = dialogWindow.getAttributes();
        // content is null only for the url constructor. The other path dereferences
        // content.content and its size, so both must be set or this throws.
        if (content == null) {
            reallyUrl = url;
            lay.width = (int) (ScreenUtil.getScreenWidth() * 0.5f);
            lay.height = (int) (ScreenUtil.getScreenHeight() * 1f);

        } else {
            reallyUrl = content.content.url;
            // The size fields are fractions of the screen. On a screen 2000 pixels wide, a width
            // of 0.4 gives an 800-pixel window.
            lay.width = (int) (ScreenUtil.getScreenWidth() * content.content.size.width);
            lay.height = (int) (ScreenUtil.getScreenHeight() * content.content.size.height);
        }
        // The attributes are written back after width and height change, so the new size takes
        // effect on the window.
        dialogWindow.setAttributes(lay);
        WebViewHelper.initWebView(webView, 1);
        // New windows opened by the page are routed to LiveCacheHybridActivity.
        webView.setOpenWindowClassName(LiveCacheHybridActivity.class.getCanonicalName());
        webView.loadUrl(UrlBuilder.build(reallyUrl));
    }

    public void reload() {
        if (webView != null) {
            // Chooses the url the same way initDialog did, so a reload shows the page first
            // loaded.
            webView.loadUrl(UrlBuilder.build(content != null ? content.content.url : url));
        }
    }
}
