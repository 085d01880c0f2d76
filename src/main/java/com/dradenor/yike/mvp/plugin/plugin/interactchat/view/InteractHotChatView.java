package com.dradenor.yike.mvp.plugin.plugin.interactchat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.HotChatModel;

import java.util.List;

/** The hot-word chat panel: one row a hot word, in its colour (white without one); a tap hands the word on. */
public final class InteractHotChatView extends LinearLayout {

    /** A room's own settings of the hot-word panel. */
    public interface HotViewDiffConfigure {
    }

    public interface OnHotWordListener {
        void onHotWord(String word);
    }

    public InteractHotChatView(Context context, List<HotChatModel> hotWords, OnHotWordListener listener) {
        super(context);
        setId(R.id.chat_hot_word_panel);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = ScreenUtil.dp2px(8);
        setPadding(pad, pad / 2, pad, pad / 2);
        for (HotChatModel model : hotWords) {
            TextView word = new TextView(context);
            word.setText(model.hotText);
            word.setTextColor(TextUtils.isEmpty(model.hotColor) ? Color.WHITE : Color.parseColor(model.hotColor));
            word.setPadding(0, pad / 2, 0, pad / 2);
            word.setOnClickListener(v -> listener.onHotWord(model.hotText));
            addView(word);
        }
    }
}
