package com.syronix.airclass.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** The pages' loading view. */
public final class LoadingViewFactory {
    private LoadingViewFactory() {
    }

    public static final class Default {
        private Default() {
        }

        public static View create(Context context) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText("加载中…");
            view.setTextColor(0xFFA3A096);
            return view;
        }
    }
}
