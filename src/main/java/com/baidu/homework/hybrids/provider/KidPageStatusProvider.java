package com.baidu.homework.hybrids.provider;

import android.view.View;

import com.syronix.page.provider.PageStatusProvider;

public class KidPageStatusProvider extends PageStatusProvider {
    public KidPageStatusProvider(View pageRootView) {
        super(pageRootView);
    }
}
