package com.syronix.design.dialog.template;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.syronix.design.dialog.template.callback.OperationCallBack;

/** The operation dialog's view: its content, tapped to act on it, and a close button under it. */
public class OperationDialogView extends RoundPanel {
    private OperationCallBack callBack;

    public OperationDialogView(Context context, String content) {
        super(context);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setGravity(Gravity.CENTER);
        contentView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onContentClick(v);
            }
        });
        addView(contentView);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, 24, 0, 0);
        close.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCloseClick(v);
            }
        });
        addView(close);
    }

    public void setOperationCallBack(OperationCallBack callBack) {
        this.callBack = callBack;
    }
}
