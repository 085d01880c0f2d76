package com.dradenor.yike.mvp.mix.service.assist.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The tutor's name and online state, shown at the top middle of the room's container (the group title has its left, the own video its right). */
public class AssistOnlineView implements IAssistOnlineView {
    private final TextView textView;
    private String name = "";
    private boolean online;

    public AssistOnlineView(ViewGroup container) {
        textView = new TextView(container.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        container.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        render();
    }

    @Override
    public void setName(String name) {
        this.name = name;
        render();
    }

    @Override
    public void changeOnlineStatus(boolean isOnline) {
        this.online = isOnline;
        render();
    }

    public TextView getTextView() {
        return textView;
    }

    private void render() {
        textView.setText(name + (online ? " 在线" : " 离线"));
        textView.setBackgroundColor(online ? 0xFF2E7D32 : 0xFF616161);
    }
}
