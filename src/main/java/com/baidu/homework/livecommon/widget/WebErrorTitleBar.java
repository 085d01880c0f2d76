package com.baidu.homework.livecommon.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.ActivityUtils;
import com.dradenor.yayaxiezi.R;

/** A title bar with a back button over a page without navigation whose load failed, so the user can leave it. */
public final class WebErrorTitleBar {
    private WebErrorTitleBar() {
    }

    public static final class Config {
        private LinearLayout bar;
        private TextView titleView;

        public static Config defaults() {
            return new Config();
        }

        /** Shows the bar at the top of the page's root view; once. */
        public Config attach(View root) {
            if (bar == null && root instanceof ViewGroup) {
                bar = new LinearLayout(root.getContext());
                bar.setGravity(Gravity.CENTER_VERTICAL);
                bar.setBackgroundColor(Color.WHITE);
                TextView back = new TextView(root.getContext());
                back.setText(R.string.back);
                back.setTextColor(Color.DKGRAY);
                back.setPadding(32, 24, 32, 24);
                back.setOnClickListener(v -> {
                    Activity activity = ActivityUtils.findActivity(v);
                    if (activity != null) {
                        activity.finish();
                    }
                });
                titleView = new TextView(root.getContext());
                titleView.setTextColor(Color.BLACK);
                bar.addView(back);
                bar.addView(titleView);
                ((ViewGroup) root).addView(bar, 0, new ViewGroup.LayoutParams(-1, -2));
            }
            return this;
        }

        public Config setTitle(String title) {
            if (titleView != null) {
                titleView.setText(title);
            }
            return this;
        }

        /** Takes the bar away again. */
        public void reset() {
            if (bar != null && bar.getParent() instanceof ViewGroup) {
                ((ViewGroup) bar.getParent()).removeView(bar);
            }
            bar = null;
            titleView = null;
        }
    }
}
