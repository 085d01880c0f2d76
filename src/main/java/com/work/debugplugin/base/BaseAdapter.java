package com.work.debugplugin.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list adapter of the debug pages: holds the items; subclasses make and bind the rows.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final ArrayList<T> items = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    /** Hook run once by the subclass's constructor. */
    protected void init() {
    }

    public void setItems(ArrayList<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent);

    public abstract void onBindItemHolder(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
