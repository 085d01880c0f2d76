package com.syronix.design.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.syronix.design.title.CommonTitleBar;

/** A titled page that tells whether its views are built. */
public class CompatTitleFragment extends Fragment {
    /** Set once the page has built its views. */
    public boolean inited = false;
    /** The page's own content, inflated from getLayoutResId under the title bar. */
    protected View rootView;
    private CommonTitleBar titleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        titleBar = new CommonTitleBar(inflater.getContext(), null);
        page.addView(titleBar);
        rootView = getLayoutResId() == 0 ? new View(inflater.getContext()) : inflater.inflate(getLayoutResId(), page, false);
        page.addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        onInitView(inflater, container, savedInstanceState);
        return page;
    }

    /** The page's content layout (0: none). */
    protected int getLayoutResId() {
        return 0;
    }

    /** Binds the page's views, once rootView is inflated. */
    protected void onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public CommonTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inited = true;
    }
}
