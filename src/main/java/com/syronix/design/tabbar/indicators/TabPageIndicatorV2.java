package com.syronix.design.tabbar.indicators;

import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/** The tab bar indicator's contract with its items. */
public class TabPageIndicatorV2 {

    /**
     * Builds and restyles one tab item view: bindItems gives it the whole list and its position,
     * createItemView inflates it, updateSelectState restyles it when the selection changes.
     */
    public abstract static class ItemViewProvider<T> {
        public abstract void bindItems(int position, List<T> items);

        public abstract View createItemView(LayoutInflater inflater, int position);

        public abstract void updateSelectState(int position, boolean isSelected);
    }
}
