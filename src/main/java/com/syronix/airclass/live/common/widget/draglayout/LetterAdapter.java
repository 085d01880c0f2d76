package com.syronix.airclass.live.common.widget.draglayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.ScreenUtil;

/** A piece of a spelling exercise: its word or letter on a light tile. */
public class LetterAdapter extends DragLayout.Adapter {
    @Override
    public View getView(Context context, String text, int index) {
        TextView tile = new TextView(context);
        int pad = ScreenUtil.dp2px(8f);
        tile.setPadding(pad, pad, pad, pad);
        tile.setGravity(Gravity.CENTER);
        tile.setTextSize(18f);
        tile.setText(text);
        tile.setTextColor(Color.parseColor("#FF333333"));
        tile.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        return tile;
    }
}
