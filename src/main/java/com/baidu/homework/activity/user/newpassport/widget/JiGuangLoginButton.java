package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.LaunchUtil;
import com.dradenor.approve.VerifyResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;

/**
 * Commit button preset with labels from string resources. The loading state shows its own text
 * followed by "...".
 */
public class JiGuangLoginButton extends AbsCommitButton<JiGuangLoginButton.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JiGuangLoginButton(Context context) {
        super(context);
    }

    public JiGuangLoginButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public JiGuangLoginButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setupView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base setup runs first, so this config is applied after it.
        super.setupView();
        config((Builder) Builder.obtain().setText(getResources().getString(R.string.jiguang_approve_login_content)).setLoadingText(getResources().getString(R.string.user_new_login_btn_content_ing)).setLoadingSuffix("..."));
    }

    /** Logs in with the number the carrier verifies (LaunchUtil), then fetches and keeps the user. */
    @Override
    protected void commit() {
        LaunchUtil.loginAuth(getContext(), new JiguangCallback() {
            @Override
            public void loginResult(VerifyResult result) {
                if (result == null || result.getCode() != 0) {
                    onCommitError(new ApiResponse(result == null ? -3 : result.getCode(),
                            result == null ? "登录失败" : result.getMessage(), null));
                    return;
                }
                RequestSender.request(getContext(), LiveUserInfo.Input.buildInput(), new RequestSender.ResponseListener<LiveUserInfo>() {
                    @Override
                    public void onResponse(LiveUserInfo userInfo) {
                        if (userInfo != null) {
                            LoginManager.getInstance().saveUserInfo(userInfo);
                        }
                        onCommitSuccess(userInfo);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        onCommitError(error);
                    }
                });
            }
        }, "JiGuangLoginButton");
    }

    public static class Builder extends AbsCommitButton.CommitButtonBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns a fresh Builder on every call unless a Robust patch supplies one. Nothing is
         * pooled or reused.
         */
        public static Builder obtain() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4015, new Class[0], Builder.class);
            return proxy.isSupported ? (Builder) proxy.result : new Builder();
        }
    }
}
