package com.syronix.suyang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.syronix.design.title.CommonTitleBar;

/**
 * The suyang screens' base: a title bar (its back button closes the screen) over the screen's
 * own content, which setContentView / setContentLayout put under it.
 */
public class CompatTitleActivity extends ZybBaseActivity {
    private CommonTitleBar titleBar;
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new CommonTitleBar(this, null);
        titleBar.getLeftButton().setOnClickListener(this::onLeftButtonClicked);
        root.addView(titleBar);
        content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setContentLayout(int layoutResID) {
        setContentView(layoutResID);
    }

    /** The title bar's back button: goes back unless the page says otherwise. */
    public void onLeftButtonClicked(View v) {
        onBackPressed();
    }

    /** The line under the title bar (the bar draws none of its own here). */
    public void setTitleLineVisible(boolean visible) {
        titleBar.setBackgroundColor(visible ? 0xFFEEEEEE : 0x00000000);
    }

    public View getTitleView() {
        return titleBar;
    }

    public CommonTitleBar getTitleBar() {
        return titleBar;
    }

    public void setTitleVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        titleBar.getTitleTextView().setText(title);
    }

    /** Shows or hides the title bar over the content. */
    public void showTitleBar(boolean show) {
        setTitleVisible(show);
    }

    private final java.util.Map<String, String> pageParams = new java.util.HashMap<>();

    /** A parameter the screen's page statistics carry (the shell's tabs set their route). */
    public void addPageParam(String key, String value) {
        pageParams.put(key, value);
    }

    public String getPageParam(String key) {
        return pageParams.get(key);
    }
}
