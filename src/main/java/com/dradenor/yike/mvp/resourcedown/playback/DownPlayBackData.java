package com.dradenor.yike.mvp.resourcedown.playback;

import android.content.Intent;

import com.dradenor.yike.mvp.resourcedown.core.download.input.BaseDownData;

/** The played-back lesson that an entry page prepares, read from the page's intent. */
public class DownPlayBackData extends BaseDownData {
    public static DownPlayBackData convertDownFromIntent(Intent intent) {
        DownPlayBackData data = new DownPlayBackData();
        data.readFrom(intent);
        return data;
    }
}
