package com.syronix.page.fragment;

import android.os.Bundle;

import com.syronix.page.model.PageParams;

/** A hybrid page fragment made for one url (the page's parameters carry it). */
public class BaseHybridFragment extends BaseCacheHybridFragment {
    public static BaseHybridFragment newInstance(String url) {
        PageParams params = new PageParams();
        params.url = url;
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE_PARAMS, params);
        BaseHybridFragment fragment = new BaseHybridFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
