package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.View;

import com.syronix.airclass.live.plugin.keyboard.SoftKeyboardObserver;

/**
 * Keeps an H5 plugin page's input in sight: while the soft keyboard is up the page's container is
 * lifted by the keyboard's height, until release.
 */
public class LiveKeyboardHelper implements SoftKeyboardObserver.OnKeyboardChangedListener {
    private View contentView;

    public LiveKeyboardHelper(Activity activity, View contentView, View webView) {
        this.contentView = contentView;
        new SoftKeyboardObserver(activity, this).attach();
    }

    @Override
    public void onKeyboardChanged(boolean shown, int keyboardHeight, int contentHeight) {
        if (contentView != null) {
            contentView.setTranslationY(-Math.max(0, keyboardHeight));
        }
    }

    public void release() {
        if (contentView != null) {
            contentView.setTranslationY(0);
            contentView = null;
        }
    }
}
