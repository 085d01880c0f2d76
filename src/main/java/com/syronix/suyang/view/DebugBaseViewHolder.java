/*
 * Base holder for debug list rows. It keeps the Context passed in so subclasses can resolve
 * resources, and it requires each subclass to fill its views from a DebugItem.
 */
package com.syronix.suyang.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syronix.suyang.bean.DebugItem;

public abstract class DebugBaseViewHolder extends RecyclerView.ViewHolder {
    protected Context context;

    public DebugBaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * 绑定数据
     */
    public abstract void bind(DebugItem item, int position);

}
