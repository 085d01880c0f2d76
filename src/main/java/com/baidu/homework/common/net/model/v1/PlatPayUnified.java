package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A unified order made for the cashier's order: its id and the parameters the pay channel takes. */
public class PlatPayUnified implements Serializable {
    public long orderId;
    public String payParam = "";

    public static class Input extends InputBase {
        private final Map<String, Object> params = new HashMap<>();

        private Input(String orderKey, String payChannel, int payPrice, String couponCodes, int useCoin, String ext) {
            this.__aClass = PlatPayUnified.class;
            this.__url = "/zbkapp/pay/unified";
            this.__method = METHOD_POST;
            params.put("orderKey", orderKey);
            params.put("payChannel", payChannel);
            params.put("payPrice", payPrice);
            params.put("couponCodes", couponCodes);
            params.put("useCoin", useCoin);
            params.put("ext", ext);
        }

        public static Input buildInput(String orderKey, String payChannel, int payPrice, String couponCodes, int useCoin, String ext) {
            return new Input(orderKey, payChannel, payPrice, couponCodes, useCoin, ext);
        }

        @Override
        public Map<String, Object> getParams() {
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&orderKey=" + params.get("orderKey") + "&payChannel=" + params.get("payChannel");
        }
    }
}
