/*
 * Common base for the placeholder views. It holds the activity plus a retry listener and a back
 * listener that subclasses invoke from their buttons. It also provides changeSkin, which paints a
 * view's background from the colour in the size returned by getSize.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.IMvpView;

public abstract class MvpDefaultView implements IMvpView {

    protected Activity activity;
    protected View.OnClickListener listener;

    protected View.OnClickListener backListener;

    public MvpDefaultView(Activity activity) {
        this.activity = activity;
    }

    public void setViewListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setBackListener(View.OnClickListener listener){
        this.backListener = listener;
    }

    /**
     * Does nothing while getSize returns null, as this default does, or when the colour is empty.
     * If transColor throws, the view keeps its background, since the old background is cleared
     * only after a successful conversion.
     */
    public void changeSkin(final View view) {
        Size mSize = getSize();
        if (mSize == null || TextUtils.isEmpty(mSize.bgColr)) {
            return;
        }
        String mBgColr = mSize.getBgColr();
        try {
            int bgColr  = RcdInClassSizeUtils.transColor(mBgColr);
            view.setBackground(null);
            view.setBackgroundColor(bgColr);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public Size getSize() {
        return null;
    }
}
