package com.dradenor.yike.mvp.plugin.ppt.capture.label;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.homework.livecommon.util.ToastUtil2;

/** The input of a label in the student's own words: send keeps the text on the label and uploads it. */
public class LiveBarSendPopupWindow extends PopupWindow {
    private final EditText input;
    private LiveBarLabelPlugin presenter;

    public LiveBarSendPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout row = new LinearLayout(activity);
        row.setBackgroundColor(Color.WHITE);
        input = new EditText(activity);
        input.setHint("写下你的标记");
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        row.addView(send);
        setContentView(row);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setPresenter(LiveBarLabelPlugin presenter) {
        this.presenter = presenter;
    }

    void send() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil2.show("请输入标记内容");
            return;
        }
        presenter.setUndefineText(text);
        presenter.uploadLabel();
        input.setText("");
        dismiss();
    }
}
