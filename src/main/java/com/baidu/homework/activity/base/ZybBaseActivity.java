package com.baidu.homework.activity.base;

import androidx.appcompat.app.AppCompatActivity;
import com.baidu.homework.livecommon.base.EyeProtectionHelper;
import java.util.HashMap;
import java.util.Map;

/** The base of the app's pages: values kept for helpers, the status bar, and the eye-care mode applied on each resume. */
public class ZybBaseActivity extends AppCompatActivity {
    private final Map<String, Object> values = new HashMap<>();
    private Integer expectStatusBarColor;
    private boolean swapBackEnabled = true;

    /** Values a page keeps for its helpers (the eye-care view, the source of a visit). */
    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void putPageParam(String key, Object value) {
        put(key, value);
    }

    /** The swipe-back switch: players and full-screen pages turn it off. */
    public void setSwapBackEnabled(boolean enabled) {
        this.swapBackEnabled = enabled;
    }

    /** The crop screen's name for setSwapBackEnabled. */
    public void setSwipeBackEnabled(boolean enabled) {
        setSwapBackEnabled(enabled);
    }

    public boolean isSwapBackEnabled() {
        return swapBackEnabled;
    }

    /** Runs a tap's work; pages that take taps in quick succession throttle it. */
    public void doDelayClick(com.baidu.homework.base.ResultCallback callBack) {
        if (callBack != null) {
            callBack.callback(null);
        }
    }

    /** Whether the content also draws under a translucent navigation bar; pages choose. */
    public boolean translucentFull() {
        return false;
    }

    /** Whether the content draws under a translucent status bar; pages choose. */
    public boolean translucentStatusBar() {
        return true;
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /** The status bar colour the page wants when nothing tints it (its first colour). */
    public Integer getExpectStatusBarColor() {
        if (expectStatusBarColor == null) {
            expectStatusBarColor = getWindow().getStatusBarColor();
        }
        return expectStatusBarColor;
    }

    @Override
    protected void onResume() {
        super.onResume();
        EyeProtectionHelper.apply(this);
    }
}
