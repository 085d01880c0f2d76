package com.baidu.homework.livecommon.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Text built piece by piece, each piece in its own colour: append a piece, then colour it. */
public class RichTextBuilder {
    protected final SpannableStringBuilder text = new SpannableStringBuilder();
    private int pieceStart;

    public RichTextBuilder append(CharSequence piece) {
        pieceStart = text.length();
        if (piece != null) {
            text.append(piece);
        }
        return this;
    }

    /** Colours the last appended piece. */
    public RichTextBuilder color(int color) {
        text.setSpan(new ForegroundColorSpan(color), pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void applyTo(Context context, TextView view) {
        view.setText(text);
    }
}
