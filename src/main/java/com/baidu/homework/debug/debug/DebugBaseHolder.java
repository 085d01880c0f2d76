package com.baidu.homework.debug.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a debug list: binds a DebugItem and reports taps on its view.
 */
public abstract class DebugBaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Hears a tap on a row; longClick tells a long press. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean longClick);
    }

    protected final Context context;
    protected final View rootView;

    public DebugBaseHolder(Context context, ViewGroup parent, View rootView) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        rootView.setOnClickListener(this);
    }

    public abstract void bind(DebugItem data, int pos);
}
