package com.dradenor.yike.mvp.plugin.onwall.write;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text answer's view on the write-on-wall card. */
public class DashTextView extends AppCompatTextView {
    public DashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
