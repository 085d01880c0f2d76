package com.baidu.homework.livecommon.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import com.baidu.homework.activity.base.ZybBaseActivity;

import com.baidu.homework.base.ResultCallback;

/** The base of the app's activities: status-bar mode and the swipe-back switch. */
public class YKBaseActivity extends ZybBaseActivity {
    /** The shortest time between two clicks that doDelayClick lets through. */
    protected int clickSpanMillSeconds = 500;
    private long lastClickTime;

    /** Whether the base sets the page's orientation; subclasses that fix their own return false. */
    public boolean setPageOrientation() {
        return true;
    }

    /** Whether the content also draws under a translucent navigation bar. */
    public boolean translucentFull() {
        return false;
    }

    /** Screen adaptation: whether the design size is a width (else a height) ... */
    public boolean isBaseOnWidth() {
        return true;
    }

    /** ... and that size in dp; 0 keeps the display's own density. */
    public int getSizeInDp() {
        return 0;
    }

    /** Runs the callback unless the last click let through was less than clickSpanMillSeconds ago. */
    public void doDelayClick(ResultCallback callBack) {
        long now = SystemClock.elapsedRealtime();
        if (callBack != null && (lastClickTime == 0 || now - lastClickTime >= clickSpanMillSeconds)) {
            lastClickTime = now;
            callBack.callback(null);
        }
    }

    /** A boolean query parameter of the intent's data uri ("1" or "true"), else an extra of that name. */
    public boolean getQueryParameterBoolean(String key, boolean def) {
        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical() && data.getQueryParameter(key) != null) {
            String value = data.getQueryParameter(key);
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        }
        return intent != null && intent.getBooleanExtra(key, def);
    }

    /** A query parameter of the intent's data uri, else a string extra of that name, else def. */
    public String getQueryParameterString(String key, String def) {
        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical() && data.getQueryParameter(key) != null) {
            return data.getQueryParameter(key);
        }
        String extra = intent == null ? null : intent.getStringExtra(key);
        return extra != null ? extra : def;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (translucentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (translucentFull()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
