package com.syronix.design.menu.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A ChoiceMenuView with a title (when given) over the grid and an OK button under it. */
public class MoreMenuView extends ChoiceMenuView {

    /** The OK button's click. */
    public interface OkButtonCallBack {
        void onOkClick(View v);
    }

    protected final TextView okButton;
    private OkButtonCallBack okButtonCallBack;

    public MoreMenuView(Context context, int columns, boolean multiSelect, String title, int menuStyle, View anchorView) {
        super(context, columns, multiSelect, anchorView);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(24, 20, 24, 8);
            panel.addView(titleView, 0);
        }
        okButton = new TextView(context);
        okButton.setText("确定");
        okButton.setGravity(Gravity.CENTER);
        okButton.setPadding(0, 24, 0, 24);
        okButton.setOnClickListener(v -> {
            if (okButtonCallBack != null) {
                okButtonCallBack.onOkClick(v);
            }
        });
        panel.addView(okButton);
    }

    public void setOkButtonCallBack(OkButtonCallBack okButtonCallBack) {
        this.okButtonCallBack = okButtonCallBack;
    }

    /** A null or empty text keeps the button's own word. */
    public void setOkBtn(String text) {
        if (!TextUtils.isEmpty(text)) {
            okButton.setText(text);
        }
    }
}
