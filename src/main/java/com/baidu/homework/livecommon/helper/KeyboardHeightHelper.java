package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.View;

import com.syronix.airclass.live.plugin.keyboard.SoftKeyboardObserver;

/**
 * Keeps a web page's input above the soft keyboard: while the keyboard is up, the page's view is
 * lifted by the part of the keyboard that is higher than the cover height the page allows (the
 * page's own bottom area that the keyboard may cover), unless the page turned adjusting off.
 */
public class KeyboardHeightHelper implements SoftKeyboardObserver.OnKeyboardChangedListener {
    private final View view;
    private int coverHeight;
    private boolean adjust = true;
    private int keyboardHeight;

    public KeyboardHeightHelper(Activity activity, View view) {
        this.view = view;
        new SoftKeyboardObserver(activity, this).attach();
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
        layout();
    }

    public void setAdjust(boolean adjust) {
        this.adjust = adjust;
        layout();
    }

    @Override
    public void onKeyboardChanged(boolean shown, int keyboardHeight, int contentHeight) {
        this.keyboardHeight = Math.max(0, keyboardHeight);
        layout();
    }

    private void layout() {
        view.setTranslationY(adjust ? -Math.max(0, keyboardHeight - coverHeight) : 0);
    }
}
