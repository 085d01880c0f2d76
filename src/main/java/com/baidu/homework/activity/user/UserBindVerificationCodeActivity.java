/*
 * Lets the user confirm a phone number by typing the code sent to it. The number arrives as an
 * intent extra through createIntent, and a 60-second countdown starts once the views are set up.
 * The resend link stays disabled until that countdown ends. Resend and bind each show a waiting
 * dialog and send a request through RequestSender, and both keep the pending request in one field,
 * so cancelling the dialog cancels whichever request was sent last. A successful resend restarts
 * the countdown; a successful bind writes the number into the logged-in user's info, sets a result
 * and finishes.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.user.livecommon.base.BaseUserActivity;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.UserBindPhone;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.utils.ValidationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.airclass.usercenter.R;

public class UserBindVerificationCodeActivity extends BaseUserActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText verifyCodeInput;
    private TextView remainingTimeView;
    private TextView resendView;
    /**
     * Read from the "phone_number" extra; if the extra is absent it stays null and is still used
     * in the prompt text and both requests.
     */
    private String phoneNumber;

    /**
     * Overwritten by each send, so a dialog's cancel listener always acts on the most recent
     * request, whichever flow created it.
     */
    private Request request;
    /**
     * One instance shows and dismisses the waiting dialog for both the resend and the bind flows.
     */
    private DialogEvents dialog = new DialogEvents();

    /**
     * Built once in initViews and reused for every resend; it is cancelled in onDestroy.
     */
    private CodeCountDownTimer resendTimer;

    public static Intent createIntent(Context context, String phoneNumber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, phoneNumber}, null, changeQuickRedirect, true, 3502, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, UserBindVerificationCodeActivity.class);
        // The key must match the one onCreate reads, or the screen shows and sends a null number.
        intent.putExtra("phone_number", phoneNumber);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3503, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phone_number");
        }
        setContentView(R.layout.user_activity_bind_input_verification_code);
        TextView validatedPhoneText = (TextView) findViewById(R.id.user_tv_validated_phone_number);
        // The phone number is formatted into the prompt string resource before initViews runs.
        validatedPhoneText.setText(getString(R.string.user_phone_number_enter_content, phoneNumber));

        // Must come after setContentView, because initViews looks up views in that layout.
        initViews();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText(R.string.user_verify_code_complete_title);
        // 输入验证码
        verifyCodeInput = (EditText) findViewById(R.id.user_et_input_verified_code);
        // 剩余时间倒计时
        remainingTimeView = (TextView) findViewById(R.id.user_tv_remaining_time_cnt_down);
        // 重新获取验证码
        resendView = (TextView) findViewById(R.id.user_tv_resend_code);
        resendView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3508, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passing true disables and greys out the link, so a second tap cannot send a
                // duplicate request while this one is pending.
                setResendEnabled(true);
                dialog.showWaitingDialog(UserBindVerificationCodeActivity.this, null,
                        getString(R.string.user_phone_number_resend_verify_message_waiting), true,
                        false, new DialogInterface.OnCancelListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onCancel(DialogInterface dialog) {
                                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 3509, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The request field may still be null if the dialog is cancelled
                                // before RequestSender.send has returned.
                                if (request != null) {
                                    request.cancel();
                                }
                            }
                        });
                UserGetBindVcode.Input input =
                        UserGetBindVcode.Input.buildInput(phoneNumber);
                // Stored so the waiting dialog's cancel listener can abort this request.
                request = RequestSender.send(UserBindVerificationCodeActivity.this, input, new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3511, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The listener receives a plain Object, and the cast relies on
                        // RequestSender delivering the response type that matches the
                        // UserGetBindVcode input.
                        onVcodeReceived((UserGetBindVcode) response);
                    }

                    public void onVcodeReceived(UserGetBindVcode response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3510, new Class[]{UserGetBindVcode.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // 获取验证码成功, 倒计时
                        dialog.dismissWaitingDialog();
                        DialogEvents.showToast(UserBindVerificationCodeActivity.this,
                                getString(R.string.user_phone_number_update_verify_code_get_success), false);
                        // CountDownTimer.start() computes a fresh end time, so this restarts the
                        // full 60 seconds, and the link stays disabled until onFinish re-enables
                        // it.
                        resendTimer.start();
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3512, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // 获取验证码失败
                        dialog.dismissWaitingDialog();
                        // Passing false re-enables the link, so after a failed request the user
                        // can retry at once without waiting for the countdown.
                        setResendEnabled(false);
                        DialogEvents.showToast(UserBindVerificationCodeActivity.this,
                                getString(R.string.user_phone_number_get_verification_code_failed), false);
                    }
                });
            }
        });
        // Starts disabled because the countdown launched at the end of this method is already
        // running; CodeCountDownTimer.onFinish enables it.
        resendView.setEnabled(false);

        // 绑定手机号
        Button bindButton = (Button) findViewById(R.id.user_bt_bind_confirm);
        bindButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3513, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 检查验证码, 如果检查成功, 则可以绑定, 否则提供错误提示
                Editable text = verifyCodeInput.getText();
                // A null Editable is treated like empty text; TextUtils.isEmpty covers both null
                // and "".
                String code = null;
                if (text != null) {
                    code = text.toString();
                }
                if (TextUtils.isEmpty(code)) {
                    DialogEvents.showToast(UserBindVerificationCodeActivity.this,
                            getString(R.string.user_phone_number_bind_input_empty), false);
                    return;
                }
                // The code's format is checked locally, so a malformed code never reaches the
                // server.
                if (ValidationUtils.isVerifyCode(code)) {
                    dialog.showWaitingDialog(UserBindVerificationCodeActivity.this, null,
                            getString(R.string.user_phone_number_update_bind_waiting), true,
                            false, new DialogInterface.OnCancelListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onCancel(DialogInterface dialog) {
                                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 3514, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (request != null) {
                                        request.cancel();
                                    }
                                }
                            });
                    UserBindPhone.Input input =
                            UserBindPhone.Input.buildInput(code, phoneNumber);
                    // Replaces any earlier request reference, including one from the resend flow.
                    request = RequestSender.send(UserBindVerificationCodeActivity.this, input, new RequestSender.ResponseListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(Object response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3516, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Same cast pattern as the resend flow, relying on the UserBindPhone
                            // input producing a UserBindPhone response.
                            onPhoneBound((UserBindPhone) response);
                        }

                        public void onPhoneBound(UserBindPhone bindPhone) {
                            if (PatchProxy.proxy(new Object[]{bindPhone}, this, changeQuickRedirect, false, 3515, new Class[]{UserBindPhone.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // 打log
                            StatisticsLogger.log("USER_PHONE_BIND");
                            dialog.dismissWaitingDialog();
                            // 绑定成功, 跳转到绑定页面, 更新页面
                            DialogEvents.showToast(UserBindVerificationCodeActivity.this,
                                    getString(R.string.user_phone_number_update_bind_success), false);
                            // Read-modify-write on the shared user info, so other screens that
                            // read it through LoginController see the new number.
                            LiveUserInfo userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
                            userInfo.phone = phoneNumber;
                            ServiceProvider.getService(LoginController.class).setUserInfo(userInfo);

                            Intent intent = new Intent(UserBindVerificationCodeActivity.this, UserBindPhoneNumberActivity.class);
                            // The intent is only result data for the caller's onActivityResult
                            // under code 8738; it does not start UserBindPhoneNumberActivity.
                            setResult(8738, intent);
                            finish();
                        }
                    }, new RequestSender.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(ApiResponse error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3517, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // 绑定失败, 显示错误信息
                            dialog.dismissWaitingDialog();
                            // Shows the error text that came from the server response instead of a
                            // fixed string resource.
                            DialogEvents.showToast(UserBindVerificationCodeActivity.this,
                                error.getErrorCode().getErrorInfo(), false);
                        }
                    });
                } else {
                    // 验证码形式错误
                    DialogEvents.showToast(UserBindVerificationCodeActivity.this,
                            getString(R.string.user_phone_number_update_verify_code_input_failed), false);
                }
            }
        });

        // 60 * 1000 gives a 60 000 ms countdown with a 1 000 ms interval, so the text updates
        // about once per second.
        resendTimer = new CodeCountDownTimer(60 * 1000L, 1000L);
        // Counting begins as soon as the screen is set up, before any resend has been tapped.
        resendTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops later ticks from writing to the views of an activity that is being
        // destroyed; the null check covers an early exit before initViews has run.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    // 参数为 true 时按钮置灰不可点击, 为 false 时恢复可点击
    private void setResendEnabled(boolean enable) {
        // Callers pass false from the timer's finish and from a failed resend, and true from the
        // resend click.
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3505, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!enable) {
            resendView.setEnabled(true);
            resendView.setTextColor(Color.parseColor("#1CD0f7"));
        } else {
            resendView.setEnabled(false);
            resendView.setTextColor(Color.parseColor("#B1B1B1"));
        }
    }

    /**
     * 本界面重新获取验证码，展开倒计时使用
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * An inner, non-static class, so its callbacks can reach the activity's views, getString
         * and setResendEnabled.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3518, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Replaces the countdown text with a timeout message and re-enables the resend link.
            remainingTimeView.setText(getString(R.string.user_phone_number_verify_code_receive_timeout));
            setResendEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 3519, new Class[]{long.class}, Void.TYPE).isSupported) {
                return;
            }
            // Integer division rounds down, so 59 400 ms left shows 59 and the last tick before
            // finishing can show 0.
            remainingTimeView.setText(getString(R.string.user_phone_number_verify_code_remaning_time, millisUntilFinished / 1000L));
        }
    }
}
