package com.baidu.homework.activity.web;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Variant of VideoPlayActivity that wraps lifecycle calls in APM traces and answers false to
 * setPageOrientation. Playback itself is left to the parent.
 */
public class VideoPlayPortraitActivity extends VideoPlayActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 4382, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each traced method brackets its super call with a start mark (true) and an end mark
        // (false). The super call must stay between them for its time to be measured.
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a Byte 1 or 0 for the patch call, while the declared parameter
        // type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4386, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayPortraitActivity", "onRestart", false);
    }

    @Override
    public boolean setPageOrientation() {
        return false;
    }
}
