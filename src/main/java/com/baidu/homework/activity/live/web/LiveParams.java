package com.baidu.homework.activity.live.web;

import android.content.Intent;

import com.syronix.page.params.HybridParams;

/** The parameters of a live hybrid page, read from the extras that its IntentBuilder writes. */
public class LiveParams extends HybridParams {
    /** 0: the native loading view shows until the page finishes; else the page draws its own. */
    public int loadingType;
    /** The web view's background, hex without '#'. */
    public String backgroundColor;
    /** 0: the native views show load results; 2 and 3: the page shows its own error view. */
    public int errorMode;
    /** The page is a front-end page that is logged on entry. */
    public boolean feEnabled;

    @Override
    public void parse(Intent intent) {
        super.parse(intent);
        loadingType = intent.getIntExtra("loadingType", loadingType);
        backgroundColor = intent.getStringExtra("backgroundColor");
        errorMode = intent.getIntExtra("errorMode", errorMode);
        poolKey = intent.getStringExtra("poolKey");
    }
}
