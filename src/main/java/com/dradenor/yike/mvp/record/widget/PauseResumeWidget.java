package com.dradenor.yike.mvp.record.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The book bar's pause and resume button: a tap switches its state and its picture. */
public class PauseResumeWidget extends AppCompatImageView {
    private boolean paused;

    public PauseResumeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            paused = !paused;
            setSelected(paused);
        });
    }
}
