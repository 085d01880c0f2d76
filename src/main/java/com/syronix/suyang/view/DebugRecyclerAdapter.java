/*
 * Adapts a list of DebugItem rows for a RecyclerView. Items with viewType 0 become title rows and
 * any other value becomes a normal row, each filled through its holder's bind method. Callers load
 * rows with setItems, call refreshItems to redraw, and receive taps through the
 * OnItemClickListener set on the adapter.
 */
package com.syronix.suyang.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syronix.suyang.bean.DebugItem;
import com.syronix.suyang.lib_base_debug_test.R;

import java.util.ArrayList;
import java.util.List;

public class DebugRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter owns this list. setItems replaces its contents instead of keeping a reference to
     * the caller's list.
     */
    private List<DebugItem> items = new ArrayList<>();
    OnItemClickListener listener;

    public DebugRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * This does not notify the RecyclerView, so call refreshItems afterwards for the new rows to
     * be drawn.
     */
    public void setItems(List<DebugItem> infos) {
        items.clear();
        items.addAll(infos);
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public DebugBaseViewHolder createDebugViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the normal layout, and every other type inflates the title layout.
        return viewType == 1 ? new DebugNormalViewHolder(context,
                View.inflate(context, R.layout.debug_item_normal_layout, null)) : new DebugTitleViewHolder(context,
                View.inflate(context, R.layout.debug_item_title_layout, null));
    }

    public void bindViewHolder(final DebugBaseViewHolder viewHolder, int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects the row's current
                // place even if rows moved after binding.
                listener.onItemClick(viewHolder, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.itemView.setEnabled(items.get(position).enabled);
        viewHolder.bind(items.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            // Every non-zero viewType collapses to 1, which matches the two layouts in
            // createDebugViewHolder.
            return items.get(position).viewType == 0 ? 0 : 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DebugBaseViewHolder holder, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((DebugBaseViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDebugViewHolder(parent, viewType);
    }
}
