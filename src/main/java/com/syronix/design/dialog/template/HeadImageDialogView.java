package com.syronix.design.dialog.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.syronix.design.dialog.template.callback.HeadImageCallBack;
import com.syronix.design.widget.RoundRecyclingImageView;

/**
 * The head-image dialog's view: a head image (from its url, round when asked, or a drawable given
 * later), a title, a subtitle and the content, each shown when not empty, and a cancel button.
 */
public class HeadImageDialogView extends RoundPanel {
    private final ImageView head;
    private final TextView cancel;
    private HeadImageCallBack callBack;

    public HeadImageDialogView(Context context, String title, String subTitle, String content, String headUrl,
                               boolean circleHead) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        head = circleHead ? new RoundRecyclingImageView(context) : new ImageView(context);
        head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(head, new LinearLayout.LayoutParams(size, size));
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.with(context).load(headUrl).into(head);
        }
        head.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onHeadClick(v);
            }
        });
        addText(title, 18);
        addText(subTitle, 14);
        addText(content, 14);
        cancel = addText("取消", 16);
        cancel.setPadding(0, 24, 0, 0);
        cancel.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancelClick(v);
            }
        });
    }

    private TextView addText(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        addView(view);
        return view;
    }

    /** A null or empty text keeps the button's own word. */
    public void setCancelButton(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancel.setText(text);
        }
    }

    /** A drawable shows in place of the head url's image; null keeps the url's. */
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            head.setImageDrawable(drawable);
        }
    }

    public void setHeadImageCallBack(HeadImageCallBack callBack) {
        this.callBack = callBack;
    }
}
