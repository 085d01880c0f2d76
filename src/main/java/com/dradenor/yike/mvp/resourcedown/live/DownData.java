package com.dradenor.yike.mvp.resourcedown.live;

import android.content.Intent;

import com.dradenor.yike.mvp.resourcedown.core.download.input.BaseDownData;

/** The live lesson that an entry page prepares, read from the page's intent. */
public class DownData extends BaseDownData {
    public static DownData convertDownFromIntent(Intent intent) {
        DownData data = new DownData();
        data.readFrom(intent);
        return data;
    }
}
