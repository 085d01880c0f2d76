package com.syronix.airclass.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A submit button with two looks: NORMAL (can submit) and GRAY (cannot yet). A tap goes to the
 * listener of the look it has; a NORMAL tap turns it GRAY until it is set NORMAL again, so one
 * answer is not sent twice.
 */
public class CommonSubmitButton extends AppCompatTextView {
    public enum State {
        NORMAL, GRAY
    }

    private State state = State.GRAY;
    private OnClickListener grayListener;
    private OnClickListener normalListener;

    public CommonSubmitButton(Context context) {
        this(context, null);
    }

    public CommonSubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateState(State.GRAY);
        super.setOnClickListener(v -> {
            if (state == State.NORMAL) {
                updateState(State.GRAY);
                if (normalListener != null) {
                    normalListener.onClick(v);
                }
            } else if (grayListener != null) {
                grayListener.onClick(v);
            }
        });
    }

    public void setGrayListener(OnClickListener listener) {
        grayListener = listener;
    }

    public void setNormalListener(OnClickListener listener) {
        normalListener = listener;
    }

    public void updateState(State state) {
        this.state = state;
        setAlpha(state == State.NORMAL ? 1f : 0.4f);
    }
}
