package com.syronix.design.spin;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The loading spinner's view: a full cover with a spinner in its centre. */
public class SpinConfig {
    public final FrameLayout contentView;

    public SpinConfig(Context context) {
        contentView = new FrameLayout(context);
        ProgressBar spin = new ProgressBar(context);
        contentView.addView(spin, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
