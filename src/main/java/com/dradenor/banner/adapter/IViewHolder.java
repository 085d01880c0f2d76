package com.dradenor.banner.adapter;

import android.view.ViewGroup;

/** What a banner adapter makes and binds for one page. */
public interface IViewHolder<T, VH> {
    VH onCreateHolder(ViewGroup parent, int viewType);

    void onBindView(VH holder, T data, int position, int size);
}
