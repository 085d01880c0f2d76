package com.baidu.homework.activity.live.pay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.dradenor.yayaxiezi.R;

/** Asks a parent to pay: the price and the order's pay link, which a tap copies for the parent. */
public class PayParentsActivity extends TitleActivity {
    private static final String PRICE = "PRICE";
    private static final String PAY_PARAM = "PAY_PARAM";

    public static Intent createIntent(Context context, String price, String payParam) {
        return new Intent(context, PayParentsActivity.class).putExtra(PRICE, price).putExtra(PAY_PARAM, payParam);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_platform_pay_info_page);
        setTitle(getString(R.string.common_platform_pay_parent_title));
        final String payParam = getIntent().getStringExtra(PAY_PARAM);
        TextView text = findViewById(R.id.common_platform_pay_page_text);
        text.setText(getString(R.string.common_platform_pay_parent_info, getIntent().getStringExtra(PRICE), payParam));
        text.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("pay", payParam));
            DialogEvents.showToast(this, R.string.common_platform_pay_parent_copied, false);
        });
    }
}
