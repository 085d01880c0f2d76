/*
 * Fills itself with a layout that shows a listening duration, which ListeningDurationRender
 * formats into tv_duration once at creation. It consumes every touch and click, so nothing below
 * it receives input.
 */
package com.dradenor.yike.mvp.ssr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.ssr.utils.ListeningDurationRender;

public class ListeningDurationWidget extends FrameLayout {

    public ListeningDurationWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public ListeningDurationWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The inflated layout fills this frame.
        addView(inflate(getContext(), R.layout.living_ssr_listening_duration, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ListeningDurationRender.render((TextView) findViewById(R.id.tv_duration));
        // 消费所有触摸事件
        setOnTouchListener((v, event) -> true);
    }

    /**
     * Returns true without calling super, so no click listener runs and no click accessibility
     * event is sent.
     */
    @Override
    public boolean performClick() {
        return true;
    }

}
