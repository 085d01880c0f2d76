package com.baidu.homework.livecommon.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's activities: status-bar mode and the swipe-back switch. */
public class YKBaseActivity extends AppCompatActivity {
    private boolean swapBackEnabled = true;

    /** Whether the content draws under a translucent status bar; subclasses choose. */
    public boolean translucentStatusBar() {
        return true;
    }

    public void setSwapBackEnabled(boolean enabled) {
        this.swapBackEnabled = enabled;
    }

    public boolean isSwapBackEnabled() {
        return swapBackEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
