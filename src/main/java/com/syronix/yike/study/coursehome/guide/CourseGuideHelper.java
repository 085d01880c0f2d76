package com.syronix.yike.study.coursehome.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syronix.yike.study.tab.view.guide.GuideTip;

import java.util.ArrayList;
import java.util.List;

/**
 * The course pages' first-visit guide: the tips added are shown one after the other over the page,
 * each once per install (phone and pad kept apart); a tap goes to the next tip.
 */
public class CourseGuideHelper {
    private static final String PREF = "course_home_guide";
    private final Fragment fragment;
    private final boolean pad;
    private final List<GuideTip> tips = new ArrayList<>();

    public CourseGuideHelper(Fragment fragment, boolean pad) {
        this.fragment = fragment;
        this.pad = pad;
    }

    public void addGuide(GuideTip tip) {
        tips.add(tip);
    }

    public void addTip(GuideTip tip) {
        addGuide(tip);
    }

    public void show() {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        List<GuideTip> pending = new ArrayList<>();
        for (GuideTip tip : tips) {
            if (!prefs.getBoolean(key(tip), false)) {
                pending.add(tip);
            }
        }
        tips.clear();
        showNext(activity, prefs, pending);
    }

    private String key(GuideTip tip) {
        return tip.type.name() + (pad ? "_pad" : "");
    }

    private void showNext(Activity activity, SharedPreferences prefs, List<GuideTip> pending) {
        if (pending.isEmpty()) {
            return;
        }
        GuideTip tip = pending.remove(0);
        prefs.edit().putBoolean(key(tip), true).apply();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB3000000);
        TextView text = new TextView(activity);
        text.setText(tip.type.getText());
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        lp.topMargin = Math.max(0, tip.offsetY);
        overlay.addView(text, lp);
        overlay.setOnClickListener(v -> {
            decor.removeView(overlay);
            showNext(activity, prefs, pending);
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
