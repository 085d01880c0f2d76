package com.baidu.homework.livecommon.span;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Builds a text piece by piece; color() colours the piece appended last. */
public class SpanTextBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int start;

    public SpanTextBuilder append(String piece) {
        start = text.length();
        text.append(piece);
        return this;
    }

    public SpanTextBuilder color(int color) {
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return text;
    }

    public void into(Context context, TextView view) {
        view.setText(text);
    }
}
