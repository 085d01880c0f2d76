package com.baidu.homework.activity.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.dradenor.paysdk.PaySdk;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    @Test
    public void theRechargeAndParentPayPagesOpenFromTheCashierWithTheirValues() throws Exception {
        LiveUserInfo user = LoginManager.getInstance().getUserInfo();
        user.coin = 50;
        LoginManager.getInstance().saveUserInfo(user);
        PlatformPayActivity cashier = Robolectric.buildActivity(PlatformPayActivity.class,
                PlatformPayActivity.createIntent(RuntimeEnvironment.getApplication(), 3, 12)).setup().get();
        TextView price = cashier.findViewById(R.id.common_platform_pay_info_tv_pay_price);
        waitFor(() -> price.getText().toString().equals("¥ 179"));
        Button pay = cashier.findViewById(R.id.common_platform_pay_info_btn_pay);
        ((RadioButton) cashier.findViewById(R.id.common_platform_pay_info_radio_pay_study_coin)).setChecked(true);
        pay.performClick();
        Intent recharge = shadowOf(cashier).getNextStartedActivity();
        assertTrue(pageText(Robolectric.buildActivity(StudyCoinPayInfoActivity.class, recharge).setup().get()).startsWith("学币余额：50学币"));

        ((RadioButton) cashier.findViewById(R.id.common_platform_pay_info_radio_pay_parent)).setChecked(true);
        pay.performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        assertEquals("需支付：¥179\n请把支付链接发给家长：\norderId=80001&channel=parent\n（点按复制）",
                pageText(Robolectric.buildActivity(PayParentsActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get()));
    }

    @Test
    public void backFromParentPayWithTheOrderUnpaidOffersRefreshAloneWhichPollsAgain() throws Exception {
        PlatformPayActivity cashier = Robolectric.buildActivity(PlatformPayActivity.class,
                PlatformPayActivity.createIntent(RuntimeEnvironment.getApplication(), 3, 12)).setup().get();
        TextView price = cashier.findViewById(R.id.common_platform_pay_info_tv_pay_price);
        waitFor(() -> price.getText().toString().equals("¥ 179"));
        ((RadioButton) cashier.findViewById(R.id.common_platform_pay_info_radio_pay_parent)).setChecked(true);
        cashier.findViewById(R.id.common_platform_pay_info_btn_pay).performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        shadowOf(cashier).receiveResult(shadowOf(cashier).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // four status polls a second apart, then the retry dialog with 刷新 alone
        waitPolling(() -> statusPolls() == 4 && retryShowing());
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, retry.findViewById(R.id.iknow_alert_dialog_button1).getVisibility());
        TextView refresh = retry.findViewById(R.id.iknow_alert_dialog_button2);
        assertEquals("刷新", refresh.getText().toString());
        refresh.performClick();
        waitPolling(() -> statusPolls() == 8 && retryShowing());
    }

    private long statusPolls() {
        return server.requests().stream().filter(r -> r.path.equals("/zbkapp/pay/status")).count();
    }

    private static boolean retryShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.iknow_alert_dialog_button2) != null;
    }

    /** Waits for done, the main looper's clock running on. */
    private static void waitPolling(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String pageText(Activity page) {
        return ((TextView) page.findViewById(R.id.common_platform_pay_page_text)).getText().toString();
    }

    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }
}
