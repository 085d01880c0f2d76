/*
 * Builds the body of an update prompt: a title, a message and OK/cancel buttons, inflated from a
 * layout into this LinearLayout. The constructor inflates the views, wires both buttons to this
 * view's onClick, then fills in the texts it was given. Clicks are forwarded to an UpdateCallBack
 * that can be set afterwards. After the first layout pass, the message is centred if it fits on
 * one line and start-aligned if it is wider than its view.
 */
package com.syronix.suyang.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.common.utils.TextUtil;
import com.syronix.suyang.lib_base_ui_widget.R;

public class DialogUpdateView extends LinearLayout implements View.OnClickListener{

    /**
     * This may be called at any time after construction. Until a callback is set, button clicks do
     * nothing.
     */
    public void setUpdateCallBack(UpdateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface UpdateCallBack {
        void onOkClick();
        void onCancelClick();
    }

    private String content, title;
    private String okButtonText;

    private TextView mTitleText;
    private CustomDialogButton okButton;
    private CustomDialogButton cancelButton;
    private TextView mContentText;
    private UpdateCallBack mCallBack;

    public DialogUpdateView(Context context, String title, String content, String okButtonText) {
        super(context);
        this.title = title;
        this.content = content;
        this.okButtonText = okButtonText;
        initViews();
        bindListeners();
        fillTexts();
    }

    private void initViews() {
        inflate(getContext(), R.layout.dialog_update_view, this);
        mTitleText = findViewById(R.id.title_text);
        mContentText = findViewById(R.id.content_text);
        // The title uses the bold asset font and the message uses the medium one, both loaded from
        // the app's assets folder each time the view is built.
        mTitleText.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/fangzhenglantingyuanjianti_bold.ttf"));
        mContentText.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/fangzhenglantingyuanjianti_middle.ttf"));
        mContentText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TextPaint textPaint = mContentText.getPaint();
                textPaint.setTextSize(mContentText.getTextSize());
                // The whole message is measured as one unwrapped line. For example, 600 px of text
                // in a 500 px wide view is wider, so it wraps and is start-aligned; 300 px of text
                // fits and is centred.
                int cotentViewWidth = (int) textPaint.measureText(mContentText.getText().toString());
                if (cotentViewWidth > mContentText.getWidth()) {
                    mContentText.setGravity(Gravity.START);
                } else {
                    mContentText.setGravity(Gravity.CENTER);
                }
                // The listener removes itself after the first pass, so later layouts, including
                // any caused by the gravity change, do not repeat the check.
                mContentText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.i("DialogUpdateView", "contentViewWidth = " + cotentViewWidth + " mContentText.getWidth()=  " + mContentText.getWidth());
            }
        });
        okButton = findViewById(R.id.ok_button);
        cancelButton = findViewById(R.id.cancel_button);
    }


    private void bindListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Null or empty arguments leave the texts from the layout unchanged.
     */
    private void fillTexts() {
        if (!TextUtil.isEmpty(title)) {
            mTitleText.setText(title);
        }
        if (!TextUtil.isEmpty(content)) {
            mContentText.setText(content);
        }
        if (!TextUtil.isEmpty(okButtonText)) {
            okButton.setText(okButtonText);
        }
    }

    public void setOkButtonText(String oKButtonText) {
        if (!TextUtil.isEmpty(oKButtonText)) {
            okButton.setText(oKButtonText);
        }
    }

    /**
     * A null or empty label hides the cancel button instead of showing it blank.
     */
    public void setCancelButton(String cancelText) {
        if (!TextUtil.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(VISIBLE);
        } else {
            cancelButton.setVisibility(GONE);
        }

    }


    @Override
    public void onClick(View v) {

        if (mCallBack == null) return;

        // Dispatch is by view id, so only the two buttons wired in bindListeners trigger a
        // callback.
        int id = v.getId();
        if (id == R.id.ok_button) {
            mCallBack.onOkClick();
        } else if (id == R.id.cancel_button) {
            mCallBack.onCancelClick();
        }
    }
}
