package com.dradenor.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner. In infinite mode (more than one page) a copy of the last page stands
 * before the first and a copy of the first after the last, so the pager can wrap.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements IViewHolder<T, VH> {
    protected List<T> mDatas = new ArrayList<>();

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /** The item at a real position, or null outside the list. */
    public T getData(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    public int getRealCount() {
        return mDatas.size();
    }

    public boolean isInfinite() {
        return getRealCount() > 1;
    }

    public int getRealPosition(int position) {
        return BannerUtils.getRealPosition(isInfinite(), position, getRealCount());
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? getRealCount() + 2 : getRealCount();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int real = getRealPosition(position);
        onBindView(holder, getData(real), real, getRealCount());
    }
}
