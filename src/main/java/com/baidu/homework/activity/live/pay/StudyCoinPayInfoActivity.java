package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.dradenor.yayaxiezi.R;

/** The study-coin page of the cashier: the user's balance and how study coins pay (10 fen a coin). */
public class StudyCoinPayInfoActivity extends TitleActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, StudyCoinPayInfoActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_platform_pay_info_page);
        setTitle(getString(R.string.common_platform_pay_study_coin_title));
        LiveUserInfo user = LoginManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.common_platform_pay_page_text)).setText(
                getString(R.string.common_platform_pay_study_coin_info, user == null ? 0 : user.coin));
    }
}
