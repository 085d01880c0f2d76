package com.dradenor.yike.mvp.container.util;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syronix.common.logger.Logger2;

/** The container pages' helpers: their log and a button added to a row. */
public final class ContainerUtil {
    public static final Logger2 L = new Logger2("container", true);

    private ContainerUtil() {
    }

    /** Adds a button with the given text and tap action at the end of the row. */
    public static Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setAllCaps(false);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }
}
