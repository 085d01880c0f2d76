package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with its empty and error states: refresh(isEmpty, isError) shows the list, an empty note
 * or an error note; a tap on the error note asks the listener for the list again.
 */
public class ListViewLayout extends FrameLayout {
    private final ListView listView;
    protected final TextView stateText;
    protected ListPullView.OnUpdateListener listener;

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setVisibility(View.GONE);
        stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpdate(false);
                }
            }
        });
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnUpdateListener(ListPullView.OnUpdateListener listener) {
        this.listener = listener;
    }

    public void refresh(boolean isEmpty, boolean isError) {
        if (isError || isEmpty) {
            stateText.setText(isError ? "加载失败，点击重试" : "暂无内容");
            stateText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            stateText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
