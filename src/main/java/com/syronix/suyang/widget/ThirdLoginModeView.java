/*
 * A LinearLayout that inflates a panel of login entries, shows either the password entry or the
 * verify entry, and runs the third-party login token flow. QQ results arrive through the
 * IUiListener callbacks; on success the token is saved and requestAccessToken shows a waiting
 * dialog and sends it to the server through ApiCore. WeChat enters the same path through
 * checkWeChatLogin. The server answer goes to handleLoginStatus, and failures re-enable the
 * entries. setDialogUtil must be called before any token request, and the context must be an
 * Activity.
 */
package com.syronix.suyang.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.sapi2.social.config.Sex;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.syronix.suyang.common.LoginPreference;
import com.syronix.suyang.lib_base_login_biz.R;
import com.syronix.suyang.loginauth.LoginAuthHelper;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.SetAccessTokenStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginModeView extends LinearLayout implements View.OnClickListener, IUiListener {

    private StateLinearLayout hwLayout;
    private StateLinearLayout weChatLayout;
    private StateLinearLayout qqLayout;
    private StateLinearLayout passwordLayout;
    private StateLinearLayout verifyLayout;

    /**
     * Holds the last mode given to requestAccessToken: 1 for WeChat, 2 for QQ.
     */
    int loginMode;

    private DialogUtil dialogUtil;

    private UploadInfoListener uploadInfoListener;

    public void setUploadInfoListener(UploadInfoListener uploadInfoListener) {
        this.uploadInfoListener = uploadInfoListener;
    }

    /**
     * True shows the password entry and hides the verify entry; false does the reverse, as applied
     * by updateLoginModeView.
     */
    private boolean verifyLogin = true;
    private boolean agreeProtocol = true;

    /**
     * Is told about every setVerifyLogin call, even when from is not 0 and the view itself stays
     * unchanged.
     */
    public interface UploadInfoListener {
        void onVerifyLoginChanged(boolean verifyLogin);
    }

    /**
     * Only 0 lets setVerifyLogin switch the shown login mode.
     */
    private int from = 0;

    public void setFrom(int from) {
        this.from = from;
    }

    public ThirdLoginModeView(Context context) {
        this(context, null);
    }

    public ThirdLoginModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view itself, so the findViewById calls below find its
     * children. The password and verify entries keep the layout's own visibility until
     * updateLoginModeView runs.
     */
    private void initView() {

        inflate(getContext(), R.layout.third_login_common_mode, this);

        LoginAuthHelper.init();
        LoginAuthHelper.prepare();
        hwLayout = (StateLinearLayout) findViewById(R.id.sll_hw);
        weChatLayout = (StateLinearLayout) findViewById(R.id.sll_weChat);
        qqLayout = (StateLinearLayout) findViewById(R.id.sll_qq);
        passwordLayout = (StateLinearLayout) findViewById(R.id.sll_password);
        verifyLayout = (StateLinearLayout) findViewById(R.id.sll_verify);

        qqLayout.setOnClickListener(this);
        weChatLayout.setOnClickListener(this);
        hwLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        verifyLayout.setOnClickListener(this);

        // The three third-party entries start hidden, and no code in this class shows them again.
        hwLayout.setVisibility(GONE);
        weChatLayout.setVisibility(GONE);
        qqLayout.setVisibility(GONE);
    }

    /**
     * The listener is notified first, and the change is applied only when from is 0. Example: with
     * from 1, setVerifyLogin(false) passes false to the listener, but verifyLogin stays true and
     * the password entry stays shown.
     */
    public void setVerifyLogin(boolean verifyLogin) {
        if (uploadInfoListener != null) {
            uploadInfoListener.onVerifyLoginChanged(verifyLogin);
        }
        if (from == 0) {
            this.verifyLogin = verifyLogin;
            updateLoginModeView();
        }
    }

    public void setDialogUtil(DialogUtil dialogUtil) {
        this.dialogUtil = dialogUtil;
    }

    /**
     * Exactly one of the two entries is visible afterwards; the other is GONE.
     */
    public void updateLoginModeView() {
        if (verifyLogin) {
            passwordLayout.setVisibility(VISIBLE);
            verifyLayout.setVisibility(GONE);
        } else {
            passwordLayout.setVisibility(GONE);
            verifyLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onComplete(Object response) {
        if (response != null) {
            JSONObject obj = (JSONObject) response;
            try {
                // Only the status string "0" counts as success; any other value shows the failure
                // toast and logs no event.
                if (obj.getString("").equals("0")) {
                    StatisticsLogger.logEvent("LOGIN_BINDTHIRDPARTY_GET_TOKEN", new String[]{"thirdPartyType", "1", "thirdPartyResult", "1"});
                    String openId = obj.getString("openid");
                    String accessToken = obj.getString("access_token");
                    String expireTime = obj.getString("expires_in");
                    // The token is stored before the server call, so it is kept even if that
                    // request then fails.
                    LoginAuthHelper.saveQQToken(openId, accessToken, expireTime);
                    // Mode 2 selects the qq type, with the WeChat code and union id passed as
                    // empty strings. expires_in is converted by toExpireTime and then parsed as a
                    // long.
                    requestAccessToken(2,
                            "", accessToken, openId, "",
                            Long.parseLong(LoginAuthHelper.toExpireTime(TextUtils.isEmpty(expireTime) ? "" : expireTime)));

                } else {
                    ToastUtil.showToast(getContext().getString(R.string.choice_login_mode_fail_qq));
                }
            } catch (JSONException e) {
                StatisticsLogger.logEvent("LOGIN_BINDTHIRDPARTY_GET_TOKEN", new String[]{"thirdPartyType", "1", "thirdPartyResult", "0"});
                e.printStackTrace();
                ToastUtil.showToast(getContext().getString(R.string.choice_login_mode_data_fail_qq));
            }
        } else {
            StatisticsLogger.logEvent("LOGIN_BINDTHIRDPARTY_GET_TOKEN", new String[]{"thirdPartyType", "1", "thirdPartyResult", "0"});
            ToastUtil.showToast(getContext().getString(R.string.choice_login_mode_fail_qq));
        }
        qqLayout.setEnabled(true);
    }

    @Override
    public void onError(UiError error) {
        // Errors and cancellation handle alike: they log result 0, show the same failure toast and
        // re-enable the QQ entry.
        StatisticsLogger.logEvent("LOGIN_BINDTHIRDPARTY_GET_TOKEN", new String[]{"thirdPartyType", "1", "thirdPartyResult", "0"});
        ToastUtil.showToast(getContext().getString(R.string.choice_login_mode_fail_qq));
        qqLayout.setEnabled(true);
    }

    @Override
    public void onCancel() {
        StatisticsLogger.logEvent("LOGIN_BINDTHIRDPARTY_GET_TOKEN", new String[]{"thirdPartyType", "1", "thirdPartyResult", "0"});
        ToastUtil.showToast(getContext().getString(R.string.choice_login_mode_fail_qq));
        qqLayout.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enable) {
    	// Every entry is always re-enabled, whatever the argument
    	enable = true;
    	
        // Does not call super, so only the five entries change, not this layout's own enabled
        // state.
        hwLayout.setEnabled(enable);
        weChatLayout.setEnabled(enable);
        qqLayout.setEnabled(enable);
        passwordLayout.setEnabled(enable);
        verifyLayout.setEnabled(enable);
    }

    /**
     * When the WeChat authorization failed, only the WeChat entry is re-enabled. Otherwise the
     * stored code and union id go out with mode 1, an empty QQ token and expire time 0.
     */
    public void checkWeChatLogin() {
        if (LoginAuthHelper.isWeChatAuthFailed()) {
            weChatLayout.setEnabled(true);
        } else {
            requestAccessToken(1,
                    LoginAuthHelper.getWeChatCode(), "", "", LoginAuthHelper.getWeChatUnionId(), 0);
        }

    }

    /**
     * A mode other than 1 or 2 leaves the type empty but still sends the request. The waiting
     * dialog requires dialogUtil to be set and getContext() to be an Activity, or the cast fails.
     */
    private void requestAccessToken(int loginMode, String weChatCode,
                                    String qqAccessToken, String qqOpenId,
                                    String weChatUnionId, long qqExpireTime) {
        String type = "";
        switch (loginMode) {
            case 1:
                type = "weixin";
                break;
            case 2:
                type = "qq";
                break;
        }
        this.loginMode = loginMode;
        dialogUtil.showWaitingDialog((Activity) getContext(), getContext().getString(R.string.choice_login_mode_waiting), false);
        ApiCore.getInstance().setAccessToken(getContext(),
                weChatCode, qqAccessToken, qqOpenId, weChatUnionId, qqExpireTime, type,
                new Callback() {
                    @Override
                    public void callback(Object data) {
                        // The reply is cast to SetAccessTokenStatus; a null reply reaches
                        // handleLoginStatus, which treats it as a failure.
                        onAccessTokenResult((SetAccessTokenStatus) data);
                    }

                    public void onAccessTokenResult(SetAccessTokenStatus accessTokenStatus) {
                        handleLoginStatus(accessTokenStatus);
                    }
                },
                new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // On a network error the dialog closes, all entries are re-enabled and the
                        // error code's info is shown as a toast.
                        dialogUtil.dismissWaitingDialog();
                        setEnabled(true);
                        ToastUtil.showToast(error.getErrorCode().getErrorInfo());
                    }
                });
    }

    /**
     * Null status means failure with a toast. A non-empty zybuss means success, and the phone
     * number is saved only when present. Otherwise the dialog closes and the avatar and sex are
     * read from userInfo, falling back to an empty string and Sex.UNKNOWN when userInfo is null.
     */
    void handleLoginStatus(SetAccessTokenStatus status) {
        if (status == null) {
            onLoginFailed(true);
            dialogUtil.dismissWaitingDialog();
            return;
        }
        if (!TextUtils.isEmpty(status.zybuss)) {
            if (!TextUtils.isEmpty(status.phoneNumber)) {
                PreferenceUtils.setString(LoginPreference.KEY_PHONE_NUMBER, status.phoneNumber);
            }
            onLoginSucceeded();
        } else {
            dialogUtil.dismissWaitingDialog();
            String avatar = "";
            if (null != status.userInfo) {
                avatar = status.userInfo.avatar;
            }
            if (null != status.userInfo) {
                String name = status.userInfo.uname;
            }
            Sex sex = Sex.UNKNOWN;
            if (null != status.userInfo) {
                sex = status.userInfo.sex;
            }

            LoginAuthHelper.init();
            if (getContext() instanceof Activity) {
            }
        }
    }

    /**
     * The body is empty here; a subclass can override it to act on a successful login.
     */
    public void onLoginSucceeded() {
    }

    /**
     * sync true also shows the failure toast; false only re-enables the entries.
     */
    public void onLoginFailed(boolean sync) {
        setEnabled(true);
        if (sync) {
            ToastUtil.showToast(getContext().getString(R.string.third_party_login_fail));
        }
    }

    public void setAgreePortocol(boolean agreeProtocol) {
        this.agreeProtocol = agreeProtocol;
    }
}
