package com.syronix.design.picker.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syronix.design.menu.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/** The rows of one level of the region picker, each its item's title. */
public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    private final Context context;
    private final List<MenuItem> items = new ArrayList<>();
    private int selectedPosition;

    public RegionAdapter(Context context) {
        this.context = context;
    }

    /** Shows the list (none for null), the selection back on the first row. */
    public void setData(List<? extends MenuItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /** The item at the position, or null out of range. */
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(items.get(position).getTitle());
        holder.textView.setTextColor(position == selectedPosition ? 0xFFFF6A00 : 0xFF333333);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
