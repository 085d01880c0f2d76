package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cashier of an order (serviceId_itemId_count): the product, the fee in fen, coupons, the study-coin balance and the pay channels. */
public class PlatPayCashier implements Serializable {
    public Product product;
    public int quantity = 1;
    public List<CouponsItem> coupons = new ArrayList<>();
    public int totalFee;
    public int reduceFee;
    public int coin;
    public List<PayChannelsItem> payChannels = new ArrayList<>();

    public static class Product implements Serializable {
        public int serviceId;
        public int itemId;
        public String name = "";
        public String priceString = "";
        public List<DescItem> desc = new ArrayList<>();

        public static class DescItem implements Serializable {
            public String key = "";
            public String value = "";
        }
    }

    public static class CouponsItem implements Serializable {
        public String code = "";
    }

    /** channelId 0 WeChat, 1 Alipay, 2 QQ, 3 a parent, 9 study coins; payChannel is the server's name for it. */
    public static class PayChannelsItem implements Serializable {
        public int channelId;
        public String payChannel = "";
    }

    public static class Input extends InputBase {
        public String orderKey;

        private Input(String orderKey) {
            this.__aClass = PlatPayCashier.class;
            this.__url = "/zbkapp/pay/cashier";
            this.__method = METHOD_POST;
            this.orderKey = orderKey;
        }

        public static Input buildInput(String orderKey) {
            return new Input(orderKey);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("orderKey", orderKey);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&orderKey=" + orderKey;
        }
    }
}
