package com.dradenor.yike.lesson.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter whose rows are inflated from the layout each position names and bound by convert. */
public abstract class BaseRecycleAdaper<T> extends RecyclerView.Adapter<RecycViewHolder> {
    protected List<T> mDatas = new ArrayList<>();

    public void setmDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public abstract void convert(RecycViewHolder holder, T item, int position);

    public abstract int getLayoutId(int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutId(position);
    }

    @Override
    public RecycViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
