/*
 * Runs the SMS verification screen for one phone number. Building the view sends a code through
 * tokenLoginGetToken and starts a 60-second resend countdown; its start is kept in preferences as
 * "phone:millis" so a later instance can resume it. A typed 4-character code, or a code reported
 * by tokenCheck polling behind the verifying dialog, leads to login(). login() calls tokenLogin,
 * stores the new-user flag, phone and zybuss, then fetches user info and hands success to
 * UserPassportNewActivity.handleRegisterResult. A single tokenRequest field holds the request in
 * flight: each new request cancels the previous one, and onDestroyView cancels it along with the
 * timer and any pending poll.
 */
package com.syronix.suyang.newpassport;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.SoftInputUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.android.volley.Request;
import com.syronix.design.base.CompatTitleFragment;
import com.syronix.suyang.common.LoginPreference;
import com.syronix.suyang.common.UserPreference;
import com.syronix.suyang.lib_base_login_biz.R;
import com.syronix.suyang.login.LoginErrorCode;
import com.syronix.suyang.login.LoginManager;
import com.syronix.suyang.login.UserManager;
import com.syronix.suyang.user.UserInfoRequest;
import com.syronix.suyang.widget.ToastUtil;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.TokenCheckStatus;
import com.dradenor.api.entity.TokenLoginGetTokenStatus;
import com.dradenor.api.entity.TokenLoginStatus;
import com.dradenor.nlog.statistics.StatTracker;

import org.json.JSONObject;

public class UserVerifyCodeNewFragment extends CompatTitleFragment implements View.OnClickListener, TextWatcher {
    LinearLayout verifyContainer;
    EditText codeInput;
    TextView countDownText;
    TextView phoneText;
    private CountDownTimer countDownTimer;
    /**
     * Posted on verifyContainer to run checkVerifyStatus again after the delay the server returns.
     * onDestroyView removes it.
     */
    private final Runnable checkStatusRunnable = new Runnable() {
        @Override
        public void run() {
            checkVerifyStatus();
        }
    };
    /**
     * Only one request is kept. sendVerifyCode, checkVerifyStatus and login each cancel this one
     * before replacing it, so starting login aborts a pending check.
     */
    Request<?> tokenRequest;
    /**
     * Holds "phone:startMillis" for the last send. It is loaded in onAttach, written back in
     * onDetach, and blanked when the user taps resend.
     */
    String countDownRecord;

    /**
     * Static, so one value is shared by every instance. When true, onResume opens the verifying
     * dialog, and showVerifyingDialog clears it.
     */
    private static boolean resumeCheckPending;
    /**
     * Set when the dialog's cancel button is pressed while a request exists. It stops
     * checkVerifyStatus, including polls already posted, and is reset each time the dialog opens.
     */
    boolean cancelled = false;
    private EditText inviteInput;
    int loginType;
    String phone;
    /**
     * Filled either from a typed 4-character input or from the server's veri value, then sent by
     * tokenLogin.
     */
    String verifyCode = "";
    /**
     * Records when the verifying dialog opened; polling gives up once more than 30 seconds have
     * passed since then.
     */
    long sendTime;
    String token;
    DialogUtil loadingDialog = new DialogUtil();
    /**
     * Blocks re-entry into login. It is cleared on a login error and after the user info request
     * returns, whether it succeeds or fails.
     */
    boolean loggingIn = false;
    boolean newUser = false;
    String provider;
    /**
     * True only when the send response has show equal to 1. It allows the no-receive hint at 30
     * seconds.
     */
    boolean codeSent = false;
    private boolean showInviteView;
    private TextView hintText;




    /**
     * The argument keys match the activity's extra names, and onAttach reads them back, so a
     * recreated fragment keeps its phone and type.
     */
    public static UserVerifyCodeNewFragment newInstance(String phoneNumber, boolean showInviteView, int loginType){
        UserVerifyCodeNewFragment fr = new UserVerifyCodeNewFragment();
        Bundle b = new Bundle();
        b.putString("INPUT_PHONE_NUMBER", phoneNumber);
        b.putBoolean("INPUT_IS_SHOW_INPUT_INVITE_VIEW", showInviteView);
        b.putInt("INPUT_LOGIN_TYPE", loginType);
        fr.setArguments(b);
        return fr;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loginType=getArguments().getInt("INPUT_LOGIN_TYPE",1);
        phone=getArguments().getString("INPUT_PHONE_NUMBER");
        showInviteView=getArguments().getBoolean("INPUT_IS_SHOW_INPUT_INVITE_VIEW",false);
        this.countDownRecord = PreferenceUtils.getString(LoginPreference.VERIFY_CODE_GET_COUNT_DOWN_TAG);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Saving on detach lets a new fragment for the same number resume the remaining countdown
        // instead of sending a new code.
        PreferenceUtils.setString(LoginPreference.VERIFY_CODE_GET_COUNT_DOWN_TAG, this.countDownRecord);
    }

    @Override
    protected void onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(rootView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_fragment_new_verifycode;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeCheckPending) {
            showVerifyingDialog();
        }
    }

    private void initViews(View v) {
        verifyContainer = (LinearLayout) v.findViewById(R.id.ll_user_passport_verify_container);
        codeInput = (EditText) v.findViewById(R.id.user_verifycode);
        countDownText = (TextView) v.findViewById(R.id.user_passport_count_down);
        countDownText.setEnabled(false);
        hintText=(TextView)v.findViewById(R.id.tv_input_verify_code_hint);
        getTitleBar().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        inviteInput=(EditText)v.findViewById(R.id.et_invite_code_input);
        phoneText=(TextView)v.findViewById(R.id.tv_phonenum);
        String mPhone = phone;
        // Groups the number as 3-4-rest; for example, "12345678901" becomes "123 4567 8901". Seven
        // characters or fewer are shown unchanged.
        if(mPhone!=null && mPhone.length()>7){
            mPhone=mPhone.substring(0,3)+" "+mPhone.substring(3,7)+" "+mPhone.substring(7);
        }
        String  hint="验证码已发送至 "+mPhone;
        phoneText.setText(hint);
        inviteInput.setVisibility(showInviteView ? View.VISIBLE : View.GONE);
        codeInput.addTextChangedListener(this);
        // Posted so the keyboard is requested only after the input is attached to the window.
        codeInput.post(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput(getActivity(), codeInput);
            }
        });
        // Every time the view is built, a code is either sent or the previous countdown is
        // resumed.
        sendVerifyCode();
    }

    void sendVerifyCode() {
        if (tokenRequest != null) {
            tokenRequest.cancel();
        }
        boolean remain = false;
        // Resumes when the record's phone matches (case-insensitive) and 0 ≤ elapsed < 60000 ms.
        // For example, a code sent 20000 ms ago counts down from 40000 and returns without
        // sending. An unparsable time leaves startTs at 0, and a negative elapsed or a different
        // phone also lead to a fresh send.
        if (!TextUtils.isEmpty(countDownRecord)) {
            String[] spKeys = countDownRecord.split(":");
            if (spKeys.length >= 2) {
                String phone = spKeys[0];
                long startTs = 0;
                try {
                    startTs = Long.parseLong(spKeys[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (phone != null && phone.equalsIgnoreCase(this.phone)) {
                    long timeLeft = System.currentTimeMillis() - startTs;
                    if(timeLeft >= 0 && timeLeft < 60000){
                        remain = true;
                        startCountDown(60000 - timeLeft);
                    }
                }
            }
        }
        if(!remain){
            startCountDown(60000);
            // The record is written before the request goes out, so reopening within 60 seconds
            // resumes the countdown even if this send fails.
            countDownRecord = phone + ":" + System.currentTimeMillis();
        }else{
            return;
        }
        StatTracker tracker = StatTracker.getTracker("MESSAGE_ARRIVE_TIME_CUT");
        tracker.put("pNumber", phone);
        tracker.put("sendTime", System.currentTimeMillis());
        tokenRequest = ApiCore.getInstance().tokenLoginGetToken(getActivity(), phone, 1, "", new Callback() {
            @Override
            public void callback(Object data) {
                handleTokenLoginStatus((TokenLoginGetTokenStatus)data);
            }

            public void handleTokenLoginStatus(TokenLoginGetTokenStatus response) {
                if (response != null) {
                    // token and provider are replaced only when show is 1. The success toast still
                    // appears for any non-null response.
                    codeSent = response.show == 1;
                    if(codeSent){
                        provider= response.provider;
                        token=response.token;
                    }
                    ToastUtil.showToast("发送成功");
                }

            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError volleyError) {
                volleyError.printStackTrace();
                // Skips the toast once the fragment is detached.
                if (getActivity() != null)
                    ToastUtil.showToast(volleyError.getErrorCode().getErrorInfo());
            }
        });
    }

    private void startCountDown(long millis) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Ticks every 1000 ms, and seconds is the floor of the time left; for example, 30999 ms
        // shows 30. The hint fires on the tick where seconds equals 30, and only if codeSent.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                final long seconds = millisUntilFinished / 1000;
                countDownText.setText(getString(R.string.user_countdown_verify_code, seconds));
                if (codeSent && seconds == 30) {
                    showNoReceiveHint();
                }
            }

            @Override
            public void onFinish() {
                // At expiry the label becomes a resend button. Tapping it blanks countDownRecord
                // so sendVerifyCode always sends fresh instead of resuming.
                countDownText.setEnabled(true);
                countDownText.setText("重新获取");
                countDownText.setTextColor(getResources().getColor(R.color.skin_wz_2));
                countDownText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownRecord = "";
                        countDownText.setEnabled(false);
                        countDownText.setTextColor(getResources().getColor(R.color.skin_line_6));
                        sendVerifyCode();
                    }
                });
            }
        }.start();

        // Removes the resend listener left by a previous onFinish, so the label cannot trigger a
        // send while counting down.
        countDownText.setOnClickListener(null);
    }

    void showNoReceiveHint() {
        StatisticsLogger.onEvent("USER_PASSPORT_NO_RECEIVE_SHOW");
    }

    void onVerifySuccess() {
        // Cancelling first keeps onFinish from turning the success label back into a resend
        // button.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownText.setText("验证成功");
        countDownText.setEnabled(false);
        countDownText.setTextColor(getResources().getColor(R.color.skin_bt_7));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 leads to the verifying dialog.
        if (requestCode == 1) {
            showVerifyingDialog();
        }
    }

    private void showVerifyingDialog() {
        if (getActivity() != null) {
            cancelled = false;
            // Pressing cancel dismisses the dialog and, when a request exists, cancels it and sets
            // cancelled so later polls stop.
            loadingDialog.showDialog(getActivity(), "", "取消", "", new DialogUtil.ButtonClickListener() {
                @Override
                public void OnLeftButtonClick() {
                    loadingDialog.dismissDialog();
                    if(tokenRequest!=null){
                        tokenRequest.cancel();
                        cancelled = true;
                    }

                }

                @Override
                public void OnRightButtonClick() {

                }
            }, "正在验证中,请等待...", false, false,dialogInterface -> onDialogCancel(dialogInterface));
            resumeCheckPending = false;
            sendTime = System.currentTimeMillis();
            checkVerifyStatus();
        }
    }



    void checkVerifyStatus() {
        // Returns before touching tokenRequest, so a poll that fires after cancel sends nothing.
        if(cancelled){
            return;
        }
        if (tokenRequest != null) {
            tokenRequest.cancel();
        }
        tokenRequest = ApiCore.getInstance().tokenCheck(getActivity(), phone, new Callback() {
            @Override
            public void callback(Object data) {
                handleTokenCheckStatus((TokenCheckStatus) data);
            }

            public void handleTokenCheckStatus(TokenCheckStatus response) {
                if(response != null){
                    // A non-zero veri means the code is known, so login runs. When veri is 0 and
                    // time is above 0, it checks again after time seconds until 30 seconds have
                    // passed since the dialog opened, then gives up with a toast. When time is 0
                    // or less, or the response is null, nothing happens and the dialog stays open.
                    if (response.veri != 0) {
                        verifyCode = String.valueOf(response.veri);
                        StatisticsLogger.onEvent("USER_PASSPORT_MESSAGE_VERIFY_SUCCESS");
                        loadingDialog.dismissDialog();
                        login();
                    }
                    else if(response.time >0){
                        if(System.currentTimeMillis() - sendTime>1000 * 30){
                            loadingDialog.dismissDialog();
                            if(getActivity() !=null){
                                ToastUtil.showToast("短信校验失败,请稍后重试");
                            }
                        }
                        else {
                            // For example, time 2 schedules the next check in 2000 ms.
                            long interval=1000*response.time;
                            verifyContainer.postDelayed(checkStatusRunnable, interval);
                        }
                    }
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError volleyError) {
                loadingDialog.dismissDialog();
                ToastUtil.showToast(volleyError.getErrorCode().getErrorInfo());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The pending poll is removed before the request is cancelled, so a delayed check cannot
        // start a new request on a destroyed view.
        this.codeInput.clearFocus();
        verifyContainer.removeCallbacks(checkStatusRunnable);
        super.onDestroyView();
        if(tokenRequest != null){
            tokenRequest.cancel();
        }

        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {

    }


    void login() {
        // The auto-submit in afterTextChanged and a successful server check can both reach this
        // method, so the flag keeps it to one login at a time.
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        // Read even when the invite field is hidden; it is then whatever the hidden field holds,
        // normally empty.
        String inviteCode=inviteInput.getText().toString();
        if(tokenRequest != null){
            tokenRequest.cancel();
        }
        if(getActivity() == null){
            return;
        }
        loadingDialog.showWaitingDialog(getActivity(), "");
        tokenRequest = ApiCore.getInstance().tokenLogin(getActivity(), phone, verifyCode, 1, inviteCode,ChoiceLoginModeNewActivity.sLastPhone, new Callback() {
            @Override
            public void callback(Object data) {
                handleTokenLoginStatus((TokenLoginStatus) data);
            }

            public void handleTokenLoginStatus(TokenLoginStatus response) {
                if (response != null) {
                    // The registration event is logged only for loginType 1.
                    if(loginType== 1){
                        StatisticsLogger.onEvent("REGISTER_NEW_USER_REGISTER_SUCCESS");
                    }
                    newUser = response.isNewUser == 1;
                    // The waiting dialog stays up here; handleNavigateResult or the fetch error
                    // path closes it.
                    onVerifySuccess();
                    PreferenceUtils.setBoolean(UserPreference.NEW_USER, newUser);
                    PreferenceUtils.setString(LoginPreference.KEY_PHONE_NUMBER, phone);
                    UserManager.getInstance().setZybuss(response.zybuss);
                    navigateToNext(verifyCode, phone);
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError volleyError) {
                // The input is cleared and re-enabled, so the next 4-character entry fires login
                // again. VERIFY_CODE_ERROR always shows a toast; other errors show one only when
                // attached and not SILENT.
                loadingDialog.dismissWaitingDialog();
                loggingIn = false;
                codeInput.setEnabled(true);
                codeInput.setText("");
                if (volleyError.getErrorCode() == ErrorCode.VERIFY_CODE_ERROR) {
                    ToastUtil.showToast("验证码错误，重新输入");
                } else if (getActivity() != null
                        && volleyError.getErrorCode() != LoginErrorCode.SILENT) {

                    ToastUtil.showToast(volleyError.getErrorCode().getErrorInfo());
                }
            }
        });
    }

    /**
     * 触发登录成功的逻辑
     */
    public void navigateToNext(final String verifyCode, final String phone){
        // Second step of login. A non-null user info response marks the user logged in and, if the
        // fragment is still attached, casts the host to UserPassportNewActivity and reports
        // success. A null response only closes the dialog and clears loggingIn.
        UserInfoRequest.fetch(this.getContext(), new Net.SuccessListener() {
            @Override
            public void onResponse(Object response) {
                handleNavigateResult((JSONObject) response);
            }

            public void handleNavigateResult(JSONObject responseJSONObject) {
                loadingDialog.dismissWaitingDialog();
                if (responseJSONObject != null) {
                    LoginManager.getInstance().setLoggedIn(true);
                    if(getActivity()!=null){
                        ((UserPassportNewActivity) getActivity()).handleRegisterResult(true,verifyCode,phone,loginType);
                    }
                }

                loggingIn = false;
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError volleyError) {
                loadingDialog.dismissWaitingDialog();
                loggingIn = false;
                ToastUtil.showToast("登录失败");
                // A failed fetch is reported to LoginManager and logged even though tokenLogin
                // itself succeeded.
                LoginManager.getInstance().onLoginError(true);
                StatisticsLogger.onEvent("LOGIN_ERROR");
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Hidden while any text is present, and shown again when the input is emptied.
        hintText.setVisibility(s.length()>0 ? View.GONE : View.VISIBLE);
        // Stores only a 4-character input. onTextChanged runs before afterTextChanged, so
        // verifyCode is already set when afterTextChanged calls login.
        if(s.length()==4){
            verifyCode=s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputContent = s.toString();
        if (!TextUtils.isEmpty(inputContent) && inputContent.length() == 4) {
            login();
        }
    }

    /**
     * Passed as the verifying dialog's cancel callback. It has no body, so cancelling the dialog
     * this way neither cancels tokenRequest nor sets cancelled.
     */
    private static void onDialogCancel(DialogInterface dialog){
    }
}
