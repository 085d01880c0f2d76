package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.homework.activity.user.PausableCountDownTimer;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.livecommon.service.AgreementBinder;
import com.baidu.homework.activity.user.livecommon.stat.LiveStatReporter;
import com.baidu.homework.activity.user.livecommon.widget.MaskWidget;
import com.baidu.homework.activity.user.newpassport.util.AgreementText;
import com.baidu.homework.activity.user.newpassport.util.LoginUnionTipsDialog;
import com.baidu.homework.activity.user.newpassport.util.PassportNavigator;
import com.baidu.homework.activity.user.newpassport.util.PhoneTextWatcher;
import com.baidu.homework.activity.user.passport.event.PassportLoginEvent;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LoginVcode;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.airclass.usercenter.R;
import com.syronix.design.toast.Toaster;

/**
 * Code login: the phone gets a code, the code logs the user in. Password login opens on top of
 * this screen; the splash below hears the finished login and lands on the index.
 */
public class LoginVerifyCodeNewActivity extends LoginNewBaseActivity implements View.OnClickListener {
    public static String statPageId = "YK_N309";

    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCodeText;
    private CheckBox agreementCheckBox;
    private View containerLayout;
    private PausableCountDownTimer codeTimer;
    /** The union-login tips are shown once before the first login from this screen (the splash passes it on). */
    private boolean showedUnion;
    private final MaskWidget.Controller maskWidget = MaskWidget.Controller.getInstance();

    public static Intent createBackIntent(Context context) {
        return new Intent(context, LoginVerifyCodeNewActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_verify_code_login);
        Intent intent = getIntent();
        fromFe = intent.getBooleanExtra("FROM_FE", false);
        showedUnion = intent.getBooleanExtra("isShowedUnion", false);
        ImageButton back = (ImageButton) findViewById(R.id.ib_title_left_image);
        back.setImageResource(intent.getBooleanExtra("SHOW_ARROW_OR_X", false) ? R.drawable.login_close_x : R.drawable.login_back_arrow);
        back.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.et_new_login_phone_number);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(phoneInput));
        codeInput = (EditText) findViewById(R.id.et_new_login_verify_code);
        getCodeText = (TextView) findViewById(R.id.tv_get_verify_code);
        getCodeText.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        findViewById(R.id.tv_password_login).setOnClickListener(this);
        containerLayout = findViewById(R.id.ll_passport_container_layout);
        agreementCheckBox = (CheckBox) findViewById(R.id.act_login_agreement_tg);
        agreementCheckBox.setChecked(false);
        TextView agreementTitle = (TextView) findViewById(R.id.act_login_agree_title);
        agreementTitle.setText(AgreementText.build(this));
        agreementTitle.setMovementMethod(AgreementText.LinkMovement.getInstance());
        ServiceProvider.getService(AgreementBinder.class).bind(this, agreementCheckBox);

        codeTimer = new PausableCountDownTimer(60 * 1000L, 1000L);
        codeTimer.setListener(timerCallback);
    }

    private final PausableCountDownTimer.TimerCallback timerCallback = new PausableCountDownTimer.TimerCallback() {
        @Override
        public void onTimerTick(long timeLeft) {
            getCodeText.setEnabled(false);
            getCodeText.setText(getString(R.string.passport_verify_code_remaining_time, timeLeft / 1000));
        }

        @Override
        public void onTimerFinished() {
            getCodeText.setEnabled(true);
            getCodeText.setText(R.string.passport_get_verify_code);
        }
    };

    /** The phone without its grouping spaces, or null (with a toast) when it is not a phone number. */
    private String checkedPhone() {
        String phone = phoneInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            Toaster.show("请输入手机号");
            return null;
        }
        if (phone.length() != 11 || !phone.startsWith("1")) {
            Toaster.show("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_title_left_image) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_get_verify_code) {
            sendCode();
        } else if (id == R.id.btn_commit) {
            login();
        } else if (id == R.id.tv_password_login) {
            String phone = phoneInput.getText().toString().trim();
            startActivity(LoginPasswordNewActivity.createIntent(this, phone, false, fromFe));
        }
    }

    private void sendCode() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        codeTimer.startTimer();
        RequestSender.request(this, LoginVcode.Input.buildInput(phone), new RequestSender.ResponseListener<LoginVcode>() {
            @Override
            public void onResponse(LoginVcode response) {
                Toaster.show(getString(R.string.user_phone_number_update_verify_code_get_success));
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                codeTimer.stopTimer();
                timerCallback.onTimerFinished();
                Toaster.show(getString(R.string.user_phone_number_get_verification_code_failed));
            }
        });
    }

    private void login() {
        if (!agreementCheckBox.isChecked()) {
            Toaster.show("同意下方协议才可继续登录哦~");
            return;
        }
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toaster.show("请输入验证码");
            return;
        }
        if (!showedUnion) {
            new LoginUnionTipsDialog(this, phone, new LoginUnionTipsDialog.DismissCallback() {
                @Override
                public void dismiss() {
                    showedUnion = true;
                    login();
                }
            });
            return;
        }
        LiveStatReporter.report("YK_N309_5_2", statPageId);
        maskWidget.show((android.view.ViewGroup) containerLayout);
        RequestSender.request(this, LiveUserInfo.LoginInput.buildCodeInput(phone, code), new RequestSender.ResponseListener<LiveUserInfo>() {
            @Override
            public void onResponse(LiveUserInfo userInfo) {
                maskWidget.hide();
                if (userInfo == null) {
                    Toaster.show("登录失败");
                    return;
                }
                LoginManager.getInstance().saveUserInfo(userInfo);
                PreferenceUtils.setBoolean(UserPreference.USE_VERIFY_CODE_LOGIN, true);
                ServiceProvider.getService(LoginController.class).setUserInfo(userInfo);
                setResult(Activity.RESULT_OK);
                finish();
                PassportNavigator.navigateAfterLogin(new PassportLoginEvent());
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                maskWidget.hide();
                String msg = error == null || error.getError() == null ? null : error.getError().getMessage();
                Toaster.show(TextUtils.isEmpty(msg) ? "登录失败" : msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeTimer.isRunning()) {
            codeTimer.stopTimer();
        }
    }
}
