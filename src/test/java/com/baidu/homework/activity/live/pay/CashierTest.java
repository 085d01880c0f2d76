package com.baidu.homework.activity.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.homework.activity.live.SaleTestBase;
import com.dradenor.paysdk.PaySdk;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CashierTest extends SaleTestBase {
    @Test
    public void theCashierShowsTheOrderAndAPaymentThatTheChannelLeavesUnpaidFails() throws Exception {
        PlatformPayActivity cashier = Robolectric.buildActivity(PlatformPayActivity.class,
                PlatformPayActivity.createIntent(RuntimeEnvironment.getApplication(), 3, 12)).setup().get();
        TextView price = cashier.findViewById(R.id.common_platform_pay_info_tv_pay_price);
        waitFor(() -> price.getText().toString().equals("¥ 179"));
        assertEquals("二年级书法暑期班", ((TextView) cashier.findViewById(R.id.common_platform_pay_info_order_title)).getText().toString());
        Button pay = cashier.findViewById(R.id.common_platform_pay_info_btn_pay);
        // 50 study coins don't cover 1790: the button asks for a recharge.
        ((RadioButton) cashier.findViewById(R.id.common_platform_pay_info_radio_pay_study_coin)).setChecked(true);
        assertEquals("去充值", pay.getText().toString());
        ((RadioButton) cashier.findViewById(R.id.common_platform_pay_info_radio_pay_weixin)).setChecked(true);
        pay.performClick();
        waitFor(() -> server.last("/zbkapp/pay/status") != null && message().equals("支付失败"));
        assertEquals("3_12_1", server.last("/zbkapp/pay/unified").params.get("orderKey"));
        assertTrue(PaySdk.payments().contains("weixin:orderId=80001&channel=wxpay"));
    }

    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }
}
