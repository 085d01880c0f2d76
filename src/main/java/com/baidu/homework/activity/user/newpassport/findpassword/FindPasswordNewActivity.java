package com.baidu.homework.activity.user.newpassport.findpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.activity.user.passport.BaseModifyActivity;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LoginVcode;
import com.baidu.homework.common.net.model.v1.PasswordReset;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.syronix.airclass.usercenter.R;

/** Forgotten password: a code sent to the phone sets a new password (title and result as the intent asks). */
public class FindPasswordNewActivity extends BaseModifyActivity {

    public static Intent createIntent(Context context, String phone) {
        Intent intent = new Intent(context, FindPasswordNewActivity.class);
        intent.putExtra("INPUT_PHONE_NUMBER", phone);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getIntent().getIntExtra("TITLE", R.string.user_login_forget_password));
        accountPasswordLayout.setVisibility(View.GONE);
        String phone = getIntent().getStringExtra("INPUT_PHONE_NUMBER");
        if (phone != null) {
            accountEdit.setText(phone.replaceAll(" ", ""));
        }
    }

    @Override
    public void onGetVerifyCode() {
        RequestSender.request(this, LoginVcode.Input.buildInput(accountEdit.getText().toString()), new RequestSender.ResponseListener<LoginVcode>() {
            @Override
            public void onResponse(LoginVcode response) {
                DialogEvents.showToast(FindPasswordNewActivity.this, getString(R.string.user_phone_number_update_verify_code_get_success), false);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                onModifyResponse(error);
            }
        });
    }

    @Override
    public void onConfirmModify() {
        String newPass = newPassEdit.getText().toString();
        if (!checkPasswords(newPass, repeatPasswordEdit.getText().toString())) {
            return;
        }
        PasswordReset.Input input = PasswordReset.Input.buildInput(accountEdit.getText().toString(), verifyCodeEdit.getText().toString(), newPass);
        RequestSender.request(this, input, new RequestSender.ResponseListener<PasswordReset>() {
            @Override
            public void onResponse(PasswordReset response) {
                DialogEvents.showToast(FindPasswordNewActivity.this, getString(getIntent().getIntExtra("RESULT", R.string.passport_password_reset_success)), false);
                setResult(RESULT_OK);
                finish();
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                onModifyResponse(error);
            }
        });
    }
}
