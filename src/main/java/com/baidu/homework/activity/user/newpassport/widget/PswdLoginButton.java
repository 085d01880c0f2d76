package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.syronix.airclass.usercenter.R;

/** Commit button of the password login: sends the phone and password and keeps the user it gets. */
public class PswdLoginButton extends AbsCommitButton<PswdLoginButton.Builder> {
    private String phone = "";
    private String password = "";

    public PswdLoginButton(Context context) {
        super(context);
    }

    public PswdLoginButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PswdLoginButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setupView() {
        super.setupView();
        config((Builder) Builder.obtain().setText(getResources().getString(R.string.user_new_login_btn_content)).setLoadingText(getResources().getString(R.string.user_new_login_btn_content_ing)).setLoadingSuffix("..."));
    }

    public void setData(String phone, String password) {
        this.phone = phone == null ? "" : phone;
        this.password = password == null ? "" : password;
    }

    @Override
    protected void commit() {
        LiveUserInfo.LoginInput input = LiveUserInfo.LoginInput.buildPasswordInput(phone.replaceAll(" ", ""), password);
        RequestSender.request(getContext(), input, new RequestSender.ResponseListener<LiveUserInfo>() {
            @Override
            public void onResponse(LiveUserInfo response) {
                if (response != null) {
                    LoginManager.getInstance().saveUserInfo(response);
                    PreferenceUtils.setBoolean(UserPreference.USE_VERIFY_CODE_LOGIN, false);
                }
                onCommitSuccess(response);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                onCommitError(error);
            }
        });
    }

    public static class Builder extends AbsCommitButton.CommitButtonBuilder {
        public static Builder obtain() {
            return new Builder();
        }
    }
}
