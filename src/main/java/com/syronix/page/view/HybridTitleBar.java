package com.syronix.page.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.yayaxiezi.R;

/** A hybrid page's title bar: back button, title, a right button and room for the page's own buttons. */
public class HybridTitleBar extends LinearLayout {

    public HybridTitleBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hybrid_title_bar, this, true);
    }

    /** The bar's height in dp. */
    public void setTitleBarHeight(int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, px);
        }
        lp.height = px;
        setLayoutParams(lp);
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.hybrid_title_text);
    }

    public ImageButton getLeftButton() {
        return findViewById(R.id.hybrid_title_left);
    }

    public ImageButton getRightButton() {
        return findViewById(R.id.hybrid_title_right);
    }

}
