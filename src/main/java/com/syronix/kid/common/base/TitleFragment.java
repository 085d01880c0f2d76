package com.syronix.kid.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The kid shell's tab fragments: a layout of their own, set up in initView; they show no title bar. */
public abstract class TitleFragment extends Fragment {
    protected View rootView;
    private boolean titleVisible = true;

    protected abstract int getLayoutId();

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }
}
