package com.dradenor.yike.mvp.resourcedown.live;

import android.content.Intent;

import com.baidu.homework.livecommon.baseroom.model.RoomDownInfoList;
import com.dradenor.yike.mvp.resourcedown.core.download.input.BaseDownData;

/** The live lesson that an entry page prepares, read from the page's intent. */
public class DownData extends BaseDownData {
    /** What the entry flow prepared so far (the intent's "preload"). */
    public RoomDownInfoList preload = new RoomDownInfoList();

    public static DownData convertDownFromIntent(Intent intent) {
        DownData data = new DownData();
        data.readFrom(intent);
        if (intent != null && intent.getSerializableExtra("preload") instanceof RoomDownInfoList) {
            data.preload = (RoomDownInfoList) intent.getSerializableExtra("preload");
        }
        return data;
    }
}
