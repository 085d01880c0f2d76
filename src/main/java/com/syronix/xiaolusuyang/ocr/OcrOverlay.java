package com.syronix.xiaolusuyang.ocr;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The hint over the correction camera: the characters to photograph and the template's hint lines, turned with the device. */
public class OcrOverlay {
    private final TextView hint;

    public OcrOverlay(Activity activity, ViewGroup root, OcrParam param) {
        hint = new TextView(activity);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(0x99000000);
        hint.setGravity(Gravity.CENTER);
        String text = "请拍摄：" + param.getWord();
        if (!param.getTArray().isEmpty()) {
            text += "\n" + TextUtils.join("\n", param.getTArray());
        }
        hint.setText(text);
        root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void refresh(int rotation, boolean show) {
        hint.setRotation(rotation);
        hint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isShown() {
        return hint.getVisibility() == View.VISIBLE;
    }
}
