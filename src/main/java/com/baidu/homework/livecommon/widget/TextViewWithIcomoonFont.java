package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text may hold the icon font's glyphs (course titles with a leading tag). */
public class TextViewWithIcomoonFont extends AppCompatTextView {
    public TextViewWithIcomoonFont(Context context) {
        super(context);
    }

    public TextViewWithIcomoonFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
