package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;

/**
 * The commit button of a login form: a click asks the callback to validate, then commits (the
 * subclass sends its request) while the button shows its loading text, and reports the answer.
 */
public abstract class AbsCommitButton<B extends AbsCommitButton.CommitButtonBuilder> extends AppCompatTextView implements View.OnClickListener {

    public interface CommitCallback {
        /** Returns true when the input is refused and nothing is to be sent. */
        boolean validate();

        void onLoginSuccess(LiveUserInfo userInfo);

        void onLoginError(ApiResponse error);
    }

    /** Texts of the button. */
    public static class CommitButtonBuilder {
        CharSequence text = "";
        CharSequence loadingText = "";
        String loadingSuffix = "";

        public CommitButtonBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public CommitButtonBuilder setLoadingText(CharSequence loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public CommitButtonBuilder setLoadingSuffix(String loadingSuffix) {
            this.loadingSuffix = loadingSuffix;
            return this;
        }
    }

    protected CommitCallback callback;
    private B builder;
    private boolean loading;

    public AbsCommitButton(Context context) {
        this(context, null);
    }

    public AbsCommitButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AbsCommitButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupView();
    }

    public void setupView() {
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void config(B builder) {
        this.builder = builder;
        setText(builder.text);
    }

    public void setCallback(CommitCallback callback) {
        this.callback = callback;
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
        if (builder != null) {
            setText(loading ? builder.loadingText + builder.loadingSuffix : builder.text);
        }
    }

    @Override
    public void onClick(View v) {
        if (loading || (callback != null && callback.validate())) {
            return;
        }
        setLoading(true);
        commit();
    }

    /** Sends the request; ends in onCommitSuccess or onCommitError. */
    protected abstract void commit();

    protected void onCommitSuccess(LiveUserInfo userInfo) {
        setLoading(false);
        if (callback != null) {
            callback.onLoginSuccess(userInfo);
        }
    }

    protected void onCommitError(ApiResponse error) {
        setLoading(false);
        if (callback != null) {
            callback.onLoginError(error);
        }
    }
}
