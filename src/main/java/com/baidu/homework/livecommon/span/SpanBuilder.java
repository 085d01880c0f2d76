package com.baidu.homework.livecommon.span;

import com.baidu.homework.livecommon.text.RichTextBuilder;

/** RichTextBuilder under the playback's names: append a piece, then setColor it. */
public class SpanBuilder extends RichTextBuilder {
    @Override
    public SpanBuilder append(CharSequence piece) {
        super.append(piece);
        return this;
    }

    public SpanBuilder setColor(int color) {
        color(color);
        return this;
    }
}
