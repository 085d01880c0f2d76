/*
 * Runs a checkout screen. It loads a cashier quote for the service, item and count passed in the
 * launching Intent, then shows the order lines, the price, the discount and the pay channels on
 * offer. When the pay button is pressed it requests a unified order and hands the returned pay
 * parameter to the chosen channel. A channel's outcome comes back through onPayResult or
 * onActivityResult, and both lead to checkPayStatus, which polls the order status up to four
 * times, a second apart, before it reports success, cancel or failure or offers a retry. The steps
 * share instance fields: loadCashier fills orderKey, couponCodes, payPrice, totalAmount,
 * studyCoinBalance and payChannels, the pay click fills orderId and payParam, and a confirmed
 * success sets payDone. Most methods first ask PatchProxy whether a replacement is registered and,
 * if so, return its result and skip their own body.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.livecommon.log.LiveLog;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.PlatPayCashier;
import com.baidu.homework.common.net.model.v1.PlatPayStatus;
import com.baidu.homework.common.net.model.v1.PlatPayUnified;
import com.baidu.homework.common.pay.PayType;
import com.baidu.homework.common.pay.PayHandler;
import com.baidu.homework.common.pay.PayManager;
import com.baidu.homework.common.pay.PayCallback;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.DialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yayaxiezi.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements PayCallback so the pay flow can report a status code back into onPayResult, which
 * starts status polling for the current orderId.
 */
public class PlatformPayActivity extends TitleActivity implements PayCallback {
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns the proxied result instead of running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the launching Intent in onCreate (default 0) and used, with payItemId and
     * payCount, only to build the cashier key in getOrderKey.
     */
    int payServerId;
    int payItemId;
    /**
     * Extra string from the Intent, normalised to "" in onCreate, and forwarded unchanged in the
     * unified order request.
     */
    String payExt;
    /**
     * Quantity from the Intent, defaulting to 1 when the extra is absent.
     */
    int payCount;
    /**
     * Given to PayManager for each SDK-style channel; it is built with only a weak reference to
     * this activity.
     */
    private Handler payHandler = new PayHandler(new WeakReference<>(this));
    /**
     * Channel-specific payload from the unified order response; startPay does nothing while it is
     * null.
     */
    String payParam;
    /**
     * Built by applyProduct from the server's product ids and quantity, unlike getOrderKey, which
     * uses the Intent values.
     */
    String orderKey;
    /**
     * Server order id from the unified response; status polling and the success result both use
     * it.
     */
    long orderId;
    /**
     * Comma-joined coupon codes from the cashier response, or "" when there are none; sent with
     * the unified order.
     */
    String couponCodes;
    /**
     * Counts status queries that came back not finished; checkPayStatus resets it to 0 before each
     * polling round.
     */
    int pollCount = 0;
    /**
     * Set only once the status poll confirms a success; until then, back and title-bar navigation
     * ask for confirmation before leaving.
     */
    boolean payDone;

    private LinearLayout orderInfoContainer;
    private RadioGroup payTypeGroup;
    RadioButton weixinRadio;
    RadioButton alipayRadio;
    RadioButton qqRadio;
    RadioButton parentRadio;
    RadioButton studyCoinRadio;
    TextView priceText;
    private Button payButton;

    //订单信息
    TextView orderTitleText;
    TextView priceTitleText;
    TextView orderPriceText;
    TextView discountText;
    View studyCoinHint;
    TextView studyCoinCountText;

    /**
     * Study coin balance from the last cashier response; compared against payPrice / 10 to decide
     * whether coin payment is affordable.
     */
    int studyCoinBalance;
    /**
     * Price before reductions: cashier totalFee plus reduceFee. It is shown as the order price and
     * is the base of the discount line.
     */
    int totalAmount;
    /**
     * Amount actually charged, never below 0. It goes to formatYuan as fen, so 8000 shows as "80",
     * and divided by 10 it gives the coin price, so 8000 costs 800 coins.
     */
    int payPrice;
    /**
     * Channels offered by the last cashier response, keyed by channelId. The pay click looks up
     * the selected channel here to get the channel string for the order request.
     */
    SparseArray<PlatPayCashier.PayChannelsItem> payChannels = new SparseArray<PlatPayCashier.PayChannelsItem>();

    /**
     * 平台支付
     */
    public static Intent createIntent(Context context, int serviceId, int orderId) {
        // Defaults the count to 1 and the extra to "" and delegates to the five-argument overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(serviceId), new Integer(orderId)}, null, changeQuickRedirect, true, 2573, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            return createIntent(context, serviceId, orderId, 1, "");
        }
    }

    /**
     * 平台支付
     */
    public static Intent createIntent(Context context, int serviceId, int orderId, String ext) {
        // Same as the three-argument form, but passes ext through; the count still defaults to 1.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(serviceId), new Integer(orderId), ext}, null, changeQuickRedirect, true, 2574, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            return createIntent(context, serviceId, orderId, 1, ext);
        }
    }

    /**
     * 平台支付
     */
    public static Intent createIntent(Context context, int serviceId, int orderId, int payCount, String ext) {
        // The orderId argument is stored under PAY_ITEM_ID, so onCreate reads it back as
        // payItemId, not as the server orderId field.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(serviceId), new Integer(orderId), new Integer(payCount), ext}, null, changeQuickRedirect, true, 2575, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            Intent intent = new Intent(context, PlatformPayActivity.class);
            intent.putExtra(PAY_SERVER_ID, serviceId);
            intent.putExtra(PAY_ITEM_ID, orderId);
            intent.putExtra(PAY_COUNT_ID, payCount);
            intent.putExtra(PAY_EXT, ext);
            return intent;
        }
    }

    /**
     * Intent extra keys shared by createIntent and onCreate; a key changed on one side would make
     * onCreate fall back to its defaults.
     */
    private static final String PAY_SERVER_ID = "PAY_SERVER_ID";
    private static final String PAY_ITEM_ID = "PAY_ITEM_ID";
    private static final String PAY_COUNT_ID = "PAY_COUNT_ID";
    private static final String PAY_EXT = "PAY_EXT";

    /**
     * 打开后 应传  PAY_SERVER_ID  PAY_ITEM_ID   PAY_EXT
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2576, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be set before initViews, because initViews resolves every view by id and
        // immediately starts loading the cashier.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_platform_pay_layout);
        LiveLog.log("onCreate: PlatformPayActivity");

        if (getIntent() != null) {
            // A missing service or item id becomes 0 and a missing count becomes 1, so the cashier
            // key would read "0_0_1".
            payServerId = getIntent().getIntExtra(PAY_SERVER_ID, 0);
            payItemId = getIntent().getIntExtra(PAY_ITEM_ID, 0);
            payCount = getIntent().getIntExtra(PAY_COUNT_ID, 1);
            payExt = getIntent().getStringExtra(PAY_EXT);
            if (payExt == null) {
                payExt = "";
            }
        }

        // The progress dialogs on this screen cannot be dismissed by the user while a request is
        // pending.
        getDialogUtil().setCancelable(false);
        setTitle("付款");
        initViews();
    }

    /**
     * Binds the views and wires the listeners, then starts the cashier request, which fills the
     * order and price views when it returns.
     */
    private void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderInfoContainer = (LinearLayout) findViewById(R.id.common_platform_ll_order_info_container);
        payTypeGroup = (RadioGroup) findViewById(R.id.common_platform_pay_info_radio_group);
        weixinRadio = (RadioButton) findViewById(R.id.common_platform_pay_info_radio_pay_weixin);
        alipayRadio = (RadioButton) findViewById(R.id.common_platform_pay_info_radio_pay_alipay);
        qqRadio = (RadioButton) findViewById(R.id.common_platform_pay_info_radio_pay_qq);
        parentRadio = (RadioButton) findViewById(R.id.common_platform_pay_info_radio_pay_parent);
        studyCoinRadio = (RadioButton) findViewById(R.id.common_platform_pay_info_radio_pay_study_coin);
        priceText = (TextView) findViewById(R.id.common_platform_pay_info_tv_pay_price);
        payButton = (Button) findViewById(R.id.common_platform_pay_info_btn_pay);
        orderTitleText = (TextView) findViewById(R.id.common_platform_pay_info_order_title);
        priceTitleText = (TextView) findViewById(R.id.common_platform_pay_info_order_price_title);
        orderPriceText = (TextView) findViewById(R.id.common_platform_pay_info_order_price);
        discountText = (TextView) findViewById(R.id.common_platform_pay_info_pay_discount);
        studyCoinHint = findViewById(R.id.common_platform_pay_info_study_coin_hint);
        studyCoinCountText = (TextView) findViewById(R.id.common_platform_pay_info_tv_pay_study_coin_count);

        // Each label row is clickable on its own; channelCheckListener maps the row to its radio
        // button so a tap on the text selects that channel.
        findViewById(R.id.common_platform_pay_info_tv_pay_weixin).setOnClickListener(channelCheckListener);
        findViewById(R.id.common_platform_pay_info_tv_pay_alipay).setOnClickListener(channelCheckListener);
        findViewById(R.id.common_platform_pay_info_tv_pay_qq).setOnClickListener(channelCheckListener);
        findViewById(R.id.common_platform_pay_info_tv_pay_parent).setOnClickListener(channelCheckListener);
        findViewById(R.id.common_platform_pay_info_tv_pay_study_coin_container).setOnClickListener(channelCheckListener);

        // The pay button listener is attached only after this call returns, but the response
        // arrives later, so by then payButton has its listener. updatePayButton may then replace
        // it with the recharge listener.
        loadCashier();

        payButton.setOnClickListener(payClickListener);
        studyCoinHint.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2601, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Request code 2002 tells onActivityResult to reload the cashier, which refreshes
                // the coin balance after a recharge.
                startActivityForResult(StudyCoinPayInfoActivity.createIntent(PlatformPayActivity.this), //去充值
                        2002);
            }
        });

        studyCoinRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2605, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Coin payment switches the price display to coins and may turn the pay button
                // into a recharge button. Any other channel restores the normal pay button.
                updatePayButton(isChecked);

            }
        });
    }


    /**
     * Key for the cashier request, e.g. service 5, item 12, count 1 gives "5_12_1".
     */
    String getOrderKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2578, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return payServerId + "_" + payItemId + "_" + payCount;
        }
    }

    /**
     * Shows a progress dialog, requests the cashier quote and, on success, fills every price and
     * channel field. It runs again after a coin recharge.
     */
    private void loadCashier() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() == null) {
            return;
        }

        getDialogUtil().show(this, "正在生成订单...");
        RequestSender.send(this,
                PlatPayCashier.Input.buildInput(getOrderKey()),
                new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object object) {
                        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2607, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleCashier((PlatPayCashier) object);
                    }

                    // The order of steps matters. The balance, totalAmount and payPrice must be
                    // set before showOrderDetails, because that path reaches updatePayButton and
                    // updatePriceDisplay, which read them.
                    public void handleCashier(PlatPayCashier cashier) {
                        if (PatchProxy.proxy(new Object[]{cashier}, this, changeQuickRedirect, false, 2606, new Class[]{PlatPayCashier.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        getDialogUtil().dismiss();
                        // With no product the progress dialog is dismissed but no field or view is
                        // updated, so the screen keeps its earlier values.
                        if (cashier == null || cashier.product == null) {
                            return;
                        }

                        studyCoinBalance = cashier.coin;

                        // Writes the balance into the cached user info as well, so other screens
                        // that read the coin count show the same value.
                        updateLocalCoin(cashier.coin); //更新本地缓存

                        PlatPayCashier.Product product = cashier.product;
                        applyProduct(cashier.product, cashier.quantity, cashier.coupons);
                        // With totalFee 8000 and reduceFee 2000, totalAmount is 10000 and payPrice
                        // is 8000. Shown in yuan, that is an order price of "100", a payable "80"
                        // and a discount of "20".
                        totalAmount = cashier.totalFee + cashier.reduceFee;
                        payPrice = Math.max(cashier.totalFee, 0);
                        showOrderDetails(product);
                        // Cleared before refilling, so a reload after recharge drops channels the
                        // server no longer offers.
                        payChannels.clear();
                        boolean studyCoinAvailable = false;
                        for (PlatPayCashier.PayChannelsItem channel : cashier.payChannels) {
                            payChannels.put(channel.channelId, channel);
                            // Channel 9 is the id getSelectedChannel returns for the study coin
                            // radio; only its presence reveals the coin option.
                            if (channel.channelId == 9) {
                                studyCoinAvailable = true;
                            }
                        }
                        showStudyCoinState(studyCoinAvailable, cashier.coin);
                    }
                },
                new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2608, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        getDialogUtil().dismiss();
                        // Server errors are shown as a non-cancellable message; the screen stays
                        // open with whatever it showed before.
                        DialogEvents.showMessage(PlatformPayActivity.this, error.getError().getErrorMessage(), false);
                    }
                }
        );
    }

    //充值后 使本地所用到coin的位置保持相同数值
    void updateLocalCoin(final int coin) {
        // Only the coin field is changed; if no user info is cached, nothing is saved.
        if (PatchProxy.proxy(new Object[]{new Integer(coin)}, this, changeQuickRedirect, false, 2580, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LiveUserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.coin = coin;
            LoginManager.getInstance().saveUserInfo(userInfo);
        }
    }

    /**
     * Sets orderKey to "serviceId_itemId_quantity" from the product and couponCodes to the codes
     * joined by commas. For example, product 5/12, quantity 2 and coupons "A" and "B" give
     * "5_12_2" and "A,B". With no coupons, couponCodes is "".
     */
    void applyProduct(PlatPayCashier.Product product, int quantity, List<PlatPayCashier.CouponsItem> coupons) {
        if (PatchProxy.proxy(new Object[]{product, new Integer(quantity), coupons}, this, changeQuickRedirect, false, 2581, new Class[]{PlatPayCashier.Product.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (product != null) {
            StringBuilder orderBuilder = new StringBuilder();
            orderBuilder.append(product.serviceId).append("_").append(product.itemId).append("_").append(quantity);
            // orderKey is read at this point, so it holds only the three id parts whatever coupons
            // follow.
            orderKey = orderBuilder.toString();
            couponCodes = "";
            if (coupons != null && !coupons.isEmpty()) {
                orderBuilder.append("_");
                StringBuilder couponsBuilder = new StringBuilder();
                int index = 0;
                for (PlatPayCashier.CouponsItem item : coupons) {
                    if (index > 0) {
                        orderBuilder.append(":");
                        couponsBuilder.append(',');
                    }
                    orderBuilder.append(item.code);
                    couponsBuilder.append(item.code);
                    ++index;
                }
                couponCodes = couponsBuilder.toString();
            }
        }
    }

    /**
     * Shows or hides the coin container, its divider and its radio together. The balance text is
     * set even when the option is hidden.
     */
    void showStudyCoinState(boolean available, int coin) {
        if (PatchProxy.proxy(new Object[]{new Byte(available ? (byte) 1 : (byte) 0), new Integer(coin)}, this, changeQuickRedirect, false, 2582, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int visibility = available ? View.VISIBLE : View.GONE;
        findViewById(R.id.common_platform_pay_info_tv_pay_study_coin_container).setVisibility(visibility);
        findViewById(R.id.common_platform_pay_info_tv_pay_study_coin_div).setVisibility(visibility);
        findViewById(R.id.common_platform_pay_info_radio_pay_study_coin).setVisibility(visibility);
        studyCoinCountText.setText("余额:" + studyCoinBalance + "学币");
    }

    void showOrderDetails(PlatPayCashier.Product product) {
        if (PatchProxy.proxy(new Object[]{product}, this, changeQuickRedirect, false, 2583, new Class[]{PlatPayCashier.Product.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old rows are removed first, so a reload after recharge does not duplicate the order
        // lines.
        orderInfoContainer.removeAllViews();
        List<PlatPayCashier.Product.DescItem> items = product.desc;
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); ++i) {
                PlatPayCashier.Product.DescItem item = items.get(i);
                LinearLayout orderItemView = (LinearLayout) LayoutInflater.from
                        (this).inflate(R.layout.common_platform_pay_order_view_item, null);
                TextView title = (TextView) orderItemView.findViewById(R.id.tv_composition_game_order_item_title);
                TextView content = (TextView) orderItemView.findViewById(R.id.tv_composition_game_order_item_content);
                title.setText(item.key + "：");
                content.setText(item.value);
                orderInfoContainer.addView(orderItemView);
            }
            // Title and price are set only when the product has description rows. With an empty
            // list only the error message appears, and the pay button state is not refreshed from
            // here.
            setOrderTitle(product.name);
            setOrderPrice(product.priceString);
        } else {
            DialogEvents.showMessage(PlatformPayActivity.this, "获取订单信息失败,请稍后重试", false);
        }
    }

    void setOrderTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 2584, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        orderTitleText.setText(title);
    }

    void setOrderPrice(String priceS) {
        if (PatchProxy.proxy(new Object[]{priceS}, this, changeQuickRedirect, false, 2585, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order price always shows totalAmount, the amount before reductions; priceS is used
        // only as the label in front of it.
        priceTitleText.setText(priceS + "：");
        SpannableString sb = new SpannableString("\u00a5 " + formatPrice(totalAmount));
        // Shrinks only the first character, the yen sign, to three quarters of the text size.
        sb.setSpan(new RelativeSizeSpan(0.75f), 0, 1, 0);
        orderPriceText.setText(sb);
        // Re-evaluates the pay button for the current channel, so a fresh balance or price after a
        // reload takes effect even if the coin radio did not change.
        updatePayButton(studyCoinRadio.isChecked());
    }


    String formatPrice(int price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(price)}, this, changeQuickRedirect, false, 2586, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return formatYuan(price);
        }
    }

    /**
     * Converts an amount in fen to a yuan string without trailing zeros. Traces: 0 or less gives
     * "0", 7 gives "0.07", 45 gives "0.45", 1234 gives "12.34", 150 gives "1.5", 105 gives "1.05"
     * and 200 gives "2".
     */
    public static String formatYuan(int fen) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(fen)}, null, changeQuickRedirect, true, 2587, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (fen <= 0) {
            return "0";
        }
        if (fen < 10) {
            return "0.0" + fen;
        }
        if (fen < 100) {
            return "0." + fen;
        }
        if (fen < 100 || fen % 100 != 0) {
            int yuan = fen / 100;
            int j = fen % 100;
            // With j = 50 the result is 5; with j = 5 it is "05", keeping the leading zero of the
            // fen digits.
            Object item = j % 10 == 0 ? j / 10 : j < 10 ? "0" + j : j;
            return yuan + "." + item;
        } else {
            return (fen / 100) + "";

        }

    }

    @Override
    public void onLeftButtonClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2588, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before a confirmed payment, leaving goes through a confirmation dialog instead of
        // closing at once.
        if (!payDone) {
            showQuitDialog();
        } else {
            super.onLeftButtonClicked(v);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!payDone) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showQuitDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the OK button finishes the activity; the cancel button does nothing more, so the
        // user stays on this screen.
        getDialogUtil().showDialog(this,
                getString(R.string.common_cancel),
                getString(R.string.common_ok),
                new DialogEvents.DialogClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnLeftButtonClick() {
                    }

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2614, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        finish();
                    }
                },
                getString(R.string.common_platform_pay_dialog_quit_message));
    }

    /**
     * Maps the checked radio to a channel id: weixin 0, alipay 1, qq 2, parent 3, study coin 9.
     * The default label sits on the weixin case, so no selection or an unknown id gives 0. These
     * ids are the keys into payChannels and the switch values in startPay.
     */
    int getSelectedChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2591, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            switch (payTypeGroup.getCheckedRadioButtonId()) {
                default:
                case R.id.common_platform_pay_info_radio_pay_weixin:
                    return 0;
                case R.id.common_platform_pay_info_radio_pay_alipay:
                    return 1;
                case R.id.common_platform_pay_info_radio_pay_qq:
                    return 2;
                case R.id.common_platform_pay_info_radio_pay_parent:
                    return 3;
                case R.id.common_platform_pay_info_radio_pay_study_coin:
                    return 9;
            }
        }
    }

    View.OnClickListener payClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(final View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2609, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v.getId() == R.id.common_platform_pay_info_btn_pay) {
                // Makes the button unclickable for 650 ms so that a quick double tap does not send
                // two order requests.
                v.setClickable(false);
                v.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2610, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        v.setClickable(true);
                    }
                }, 650);
                getDialogUtil().show(PlatformPayActivity.this, "正在支付...", false);
                int channel = getSelectedChannel();
                String payChsa = "";
                // If the cashier did not offer the selected channel, the request goes out with an
                // empty channel string.
                if (payChannels.get(channel) != null) {
                    payChsa = payChannels.get(channel).payChannel;
                }

                // Uses orderKey and couponCodes from the last cashier response, so a pay click
                // before that response arrives sends whatever those fields hold then.
                PlatPayUnified.Input input = PlatPayUnified.Input.buildInput(orderKey,
                        payChsa,
                        payPrice,
                        couponCodes != null ? couponCodes : "",
                        0,
                        payExt
                );

                RequestSender.send(PlatformPayActivity.this,
                        input,
                        new RequestSender.ResponseListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResponse(Object object) {
                                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2612, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleUnified((PlatPayUnified) object);
                            }

                            public void handleUnified(PlatPayUnified result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2611, new Class[]{PlatPayUnified.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Only a non-null response records orderId and payParam, dismisses
                                // the progress dialog and starts the channel.
                                if (result != null) {
                                    orderId = result.orderId;
                                    payParam = result.payParam;
                                    getDialogUtil().dismiss();
                                    LiveLog.log("PlatformPay channel: " + channel);
                                    // channel is read when the button is pressed, so changing the
                                    // selection while the request is in flight does not change
                                    // which channel is started.
                                    startPay(channel);
                                }
                            }
                        },
                        new RequestSender.ErrorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onErrorResponse(ApiResponse error) {
                                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2613, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                LiveLog.log("PlatformPay order " + error.getError() + " " + error.getMessage());
                                getDialogUtil().dismiss();
                                DialogEvents.showMessage(PlatformPayActivity.this, error.getError().getErrorMessage(), false);
                            }
                        }
                );
            }
        }
    };

    View.OnClickListener channelCheckListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2615, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Tapping a label only checks its radio. The RadioGroup clears the others, and for the
            // coin row the radio's own listener updates the button and price.
            switch (view.getId()) {
                case R.id.common_platform_pay_info_tv_pay_qq:
                    qqRadio.setChecked(true);
                    break;
                case R.id.common_platform_pay_info_tv_pay_alipay:
                    alipayRadio.setChecked(true);
                    break;
                case R.id.common_platform_pay_info_tv_pay_weixin:
                    weixinRadio.setChecked(true);
                    break;
                case R.id.common_platform_pay_info_tv_pay_parent:
                    parentRadio.setChecked(true);
                    break;
                case R.id.common_platform_pay_info_tv_pay_study_coin_container:
                    studyCoinRadio.setChecked(true);
                    break;
                default:
                    break;
            }

        }
    };

    //检测所选目标,判断隐藏或显示"学习币余额不足"
    void updatePayButton(boolean isStudy) {
        if (PatchProxy.proxy(new Object[]{new Byte(isStudy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2592, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Compares payPrice / 10, rounded down, with the balance. For example, payPrice 1999 needs
        // 199 coins, so a balance of 150 shows the hint and turns the button into "去充值". The
        // button's click listener is swapped each time, so the button text and its action stay in
        // step.
        if (isStudy) {
            if (payPrice / 10 > studyCoinBalance) {
                studyCoinHint.setVisibility(View.VISIBLE);
                payButton.setText("去充值");
                payButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2616, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Same recharge target and request code 2002 as the hint link, so
                        // returning from recharge reloads the cashier and re-runs this check.
                        startActivityForResult(StudyCoinPayInfoActivity.createIntent(PlatformPayActivity.this),
                                2002);
                    }
                });
            } else {
                studyCoinHint.setVisibility(View.GONE);
                payButton.setText("支付");
                payButton.setOnClickListener(payClickListener);
            }
            updatePriceDisplay(true);
        } else {
            // Restores the pay listener, since an earlier coin selection may have replaced it with
            // the recharge one.
            payButton.setOnClickListener(payClickListener);

            payButton.setText("支付");
            updatePriceDisplay(false);
        }

    }

    void updatePriceDisplay(boolean isStudy) {
        if (PatchProxy.proxy(new Object[]{new Byte(isStudy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2593, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isStudy) {
            // For 1999 fen this gives "199学币", and the 0.55 span covers the suffix from index 3 to
            // the end.
            int price = payPrice / 10;
            String endPrice = price + "学币";
            SpannableString sb = new SpannableString(endPrice);
            sb.setSpan(new RelativeSizeSpan(0.55f),
                    endPrice.indexOf("学币"), endPrice.length(), 0);
            priceText.setText(sb);
        } else {
            // The insufficient-balance hint only applies to coin payment, so it is hidden here as
            // well.
            studyCoinHint.setVisibility(View.GONE);
            String endPrice = "\u00a5 " + formatPrice(payPrice);
            SpannableString sb = new SpannableString(endPrice);
            sb.setSpan(new RelativeSizeSpan(0.55f), 0, 1, 0);
            priceText.setText(sb);
        }

        // The discount line appears only when totalAmount exceeds payPrice. In coin mode the
        // difference is shown divided by 10: 2000 fen shows as 200 coins, or as "20" yuan in cash
        // mode.
        if (totalAmount - payPrice <= 0) {
            discountText.setVisibility(View.GONE);
        } else {
            discountText.setVisibility(View.VISIBLE);
            String discount = isStudy ?
                    getString(R.string.common_platform_pay_discount_study_coin_text, "" + (totalAmount - payPrice) / 10) : //学习币支付
                    getString(R.string.common_platform_pay_discount_text, formatPrice(totalAmount - payPrice)); //普通支付

            discountText.setText(discount);
        }
    }


    /**
     * Dispatches on the id from getSelectedChannel. Weixin, alipay, qq and study coin go to
     * PayManager with payHandler, and parent payment opens a separate screen under request code
     * 2001. An id outside these cases does nothing.
     */
    void startPay(int channel) {
        if (PatchProxy.proxy(new Object[]{new Integer(channel)}, this, changeQuickRedirect, false, 2594, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (payParam == null) {
            return;
        }
        switch (channel) {
            default:
                break;
            case 1:
                PayManager.getInstance().payAlipay(this, payHandler, payParam, PayType.PAY_COMPOSITION_GAME);
                break;
            case 0:
                PayManager.getInstance().payWeixin(this, payHandler, payParam, PayType.PAY_COMPOSITION_GAME);
                break;
            case 2:
                PayManager.getInstance().payQq(this, payHandler, payParam, PayType.PAY_COMPOSITION_GAME);
                break;
            case 3:
                // The parent screen gets the yuan string of payPrice and the pay parameter; its
                // return is handled in onActivityResult.
                startActivityForResult(PayParentsActivity.createIntent(this, formatPrice(payPrice), payParam),
                        2001);
                break;
            case 9:
                PayManager.getInstance().payStudyCoin(this, payHandler, payParam, PayType.PAY_COMPOSITION_GAME);
                break;
        }
    }

    @Override
    public void onPayResult(int status, int payType) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), new Integer(payType)}, this, changeQuickRedirect, false, 2595, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // payType is ignored; only status decides how the order status poll is judged.
        checkPayStatus(status);
    }

    /**
     * Shows a non-cancellable confirmation dialog and resets pollCount, so each call, including
     * one from the retry dialog, starts a full new round of queries.
     */
    void checkPayStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 2596, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LiveLog.log("PlatformPay payStatus: " + status);
        getDialogUtil().show(this, "支付确认中...", false);
        pollCount = 0;
        queryPayStatus(status);
    }

    /**
     * Queries the server status of orderId. If not finished, it retries after 1 s while
     * pollCount++ < 3, so the checks at counts 0, 1 and 2 each schedule one more query: four
     * queries in all before it gives up.
     */
    void queryPayStatus(final int action) {
        if (PatchProxy.proxy(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 2597, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RequestSender.send(this,
                PlatPayStatus.Input.buildInput(orderId),
                new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object object) {
                        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2618, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleStatus((PlatPayStatus) object);
                    }

                    public void handleStatus(PlatPayStatus result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2617, new Class[]{PlatPayStatus.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // For action 2 this is always true, so a cancel is reported after the
                        // first successful response without polling.
                        if (isPayFinished(result.payStatus, action)) {
                            getDialogUtil().dismiss();
                            if (action == 0) {
                                payDone = true;
                                onPaySuccess();
                            } else if (action == 2) {
                                DialogEvents.showMessage(PlatformPayActivity.this, "支付取消", false);
                            } else {
                                DialogEvents.showMessage(PlatformPayActivity.this, "支付失败", false);
                            }
                        } else if ((pollCount++) < 3) {
                            // Posting on a view runs the retry on the UI thread one second later.
                            priceText.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2619, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    queryPayStatus(action);
                                }
                            }, 1000);
                        } else {
                            getDialogUtil().dismiss();
                            if (action == 0) {
                                // An unconfirmed success gets a retry dialog, not a failure
                                // message, because the payment may still be settling on the
                                // server. For action values other than 0, 1 and 2 only the
                                // progress dialog is dismissed.
                                showPayRetryDialog(action);
                            } else if (action == 2) {
                                DialogEvents.showMessage(PlatformPayActivity.this, "支付取消", false);
                            } else if (action == 1) {
                                DialogEvents.showMessage(PlatformPayActivity.this, "支付失败", false);
                            }
                        }
                    }
                },
                new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2602, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        getDialogUtil().dismiss();
                        DialogEvents.showMessage(PlatformPayActivity.this, error.getError().getErrorMessage(), false);
                    }
                }
        );
    }

    /**
     * Matches the server status to the outcome the channel reported: action 0 waits for payStatus
     * 1, action 1 waits for payStatus 0, action 2 is finished at once, and any other action is
     * never finished.
     */
    boolean isPayFinished(int payStatus, int action) {
        if (action == 0) {
            return payStatus == 1 ? true : false;
        } else if (action == 1) {
            return payStatus == 0 ? true : false;
        } else {
            return action == 2;
        }
    }

    void onPaySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A plain Handler binds to the calling thread's looper. After 500 ms it shows the message,
        // returns orderId under "OUTPUT_RESULT_ORDER_ID" with RESULT_OK and closes the screen.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2603, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogEvents.showMessage(PlatformPayActivity.this, "支付成功", false);
                Intent resultData = new Intent();
                resultData.putExtra("OUTPUT_RESULT_ORDER_ID", orderId);
                setResult(RESULT_OK, resultData);
                finish();
            }
        }, 500);
    }

    /**
     * Shows a refresh dialog whose right button re-runs checkPayStatus with the same action,
     * giving the server another four chances to confirm.
     */
    void showPayRetryDialog(final int action) {
        if (PatchProxy.proxy(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 2599, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getDialogUtil().showDialog(PlatformPayActivity.this,
                getString(R.string.common_platform_pay_dialog_refresh_title), null,
                getString(R.string.common_platform_pay_dialog_refresh_text),
                new DialogEvents.DialogClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnLeftButtonClick() {
                    }

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2604, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        checkPayStatus(action);
                    }
                },
                getString(R.string.common_platform_pay_dialog_refresh_message),
                false, false, null, new DialogBuilder().build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2600, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        super.onActivityResult(requestCode, resultCode, data);
        // The return from parent payment is always checked as a reported success, whatever
        // resultCode is; the server status decides the outcome.
        if (requestCode == 2001) {
            checkPayStatus(0);
        } else if (requestCode == 2002) {
            // The return from recharge reloads the cashier, so the balance, prices and coin
            // affordability are recomputed.
            loadCashier(); //充值后刷新
        }
    }
}
