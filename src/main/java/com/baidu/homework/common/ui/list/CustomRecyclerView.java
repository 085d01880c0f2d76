package com.baidu.homework.common.ui.list;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The lists' RecyclerView. */
public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap or a long press on a row, with the row's adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /** Hands taps and long presses on the rows (each row as it is attached) to the listener. */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    int position = getChildAdapterPosition(v);
                    if (position != NO_POSITION) {
                        listener.onItemClick(v, position);
                    }
                });
                view.setOnLongClickListener(v -> {
                    int position = getChildAdapterPosition(v);
                    if (position != NO_POSITION) {
                        listener.onItemLongClick(v, position);
                    }
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }
}
