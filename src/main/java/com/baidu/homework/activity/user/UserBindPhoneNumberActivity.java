package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.activity.user.livecommon.base.BaseUserActivity;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.syronix.airclass.usercenter.R;

/**
 * Binding a phone, first step: the number gets a code, then UserBindVerificationCodeActivity takes
 * the code; its result 8738 (bound) closes this screen too.
 */
public class UserBindPhoneNumberActivity extends BaseUserActivity {
    private static final int REQUEST_VERIFY = 8737;
    private EditText phoneInput;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserBindPhoneNumberActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_bind_phone_number);
        setTitleText(R.string.user_bind_phone_title);
        phoneInput = (EditText) findViewById(R.id.user_et_bind_phone_number);
        findViewById(R.id.user_bt_bind_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    private void sendCode() {
        final String phone = phoneInput.getText().toString().trim();
        if (!phone.matches("1\\d{10}")) {
            DialogEvents.showToast(this, getString(R.string.user_bind_phone_invalid), false);
            return;
        }
        RequestSender.request(this, UserGetBindVcode.Input.buildInput(phone), new RequestSender.ResponseListener<UserGetBindVcode>() {
            @Override
            public void onResponse(UserGetBindVcode response) {
                startActivityForResult(UserBindVerificationCodeActivity.createIntent(UserBindPhoneNumberActivity.this, phone), REQUEST_VERIFY);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                DialogEvents.showToast(UserBindPhoneNumberActivity.this, getString(R.string.user_phone_number_get_verification_code_failed), false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VERIFY && resultCode == 8738) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
