package com.baidu.homework.activity.live.main.card.commonSpu;

import android.view.View;
import android.widget.TextView;

/** The views of one SPU card; tag is 1 once the card was reported as seen. */
public class CommonSpuHolder {
    public View mSpuContainer;
    public TextView titleView;
    public TextView nameView;
    public int rankId;
    public int tag;
}
