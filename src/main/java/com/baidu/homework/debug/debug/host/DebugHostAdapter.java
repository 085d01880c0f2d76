/*
 * Feeds a RecyclerView with debug entries, each drawn by a DebugHostHolder. setItems copies
 * entries into the adapter's own list. onCreateViewHolder delegates to createHolder, and
 * onBindViewHolder delegates to bindHolder, which hands the entry at that position to the holder.
 * All rows share one view type. Each patched method first asks the Robust PatchProxy whether a hot
 * patch is installed for it; if so, the patched result is returned instead of running the local
 * body.
 */
package com.baidu.homework.debug.debug.host;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.debug.debug.DebugBaseHolder;
import com.baidu.homework.debug.debug.DebugItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DebugHostAdapter extends RecyclerView.Adapter {
//region members
    public static ChangeQuickRedirect changeQuickRedirect;
    //debugItem数据源
    private final List<DebugItem> items = new ArrayList<>();
    private final Context context;
    /**
     * Read only when a holder is created, so a listener set after rows exist reaches only holders
     * created afterwards.
     */
    private DebugBaseHolder.OnItemClickListener clickListener;

    public DebugHostAdapter(Context context) {
        this.context = context;
    }
//endregion

//region 实现方法
    public DebugBaseHolder createHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9631, new Class[]{ViewGroup.class, Integer.TYPE}, DebugBaseHolder.class)) {
            return (DebugBaseHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9631, new Class[]{ViewGroup.class, Integer.TYPE}, DebugBaseHolder.class);
        } else {
            // viewType is ignored because getItemViewType gives 0 for every row.
            return new DebugHostHolder(context, parent, clickListener);
        }
    }

    public void bindHolder(DebugBaseHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9632, new Class[]{DebugBaseHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9632, new Class[]{DebugBaseHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // position must lie in 0..items.size()-1; otherwise ArrayList.get throws
            // IndexOutOfBoundsException.
            holder.bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type lets RecyclerView reuse any row's holder for any other row.
        return 0;
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9633, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9633, new Class[0], Integer.TYPE);
        } else {
            return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9637, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9637, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            return createHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9636, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9636, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The cast holds because createHolder only returns DebugHostHolder instances unless a
            // patch replaces it.
            bindHolder((DebugBaseHolder) holder, position);
        }
    }
//endregion

    public void setItems(List<DebugItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 9634, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 9634, new Class[]{List.class}, Void.TYPE);
        } else {
            // Clearing before adding makes this a replacement, not an append. A null list makes
            // addAll throw NullPointerException after the clear has already emptied the list. No
            // change notification is sent here, so visible rows refresh only when the caller
            // triggers it.
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setClickListener(DebugBaseHolder.OnItemClickListener listener) {
        clickListener = listener;
    }
}
