package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Whether the server has the order paid: payStatus 1 paid, 0 not. */
public class PlatPayStatus implements Serializable {
    public int payStatus;

    public static class Input extends InputBase {
        public long orderId;

        private Input(long orderId) {
            this.__aClass = PlatPayStatus.class;
            this.__url = "/zbkapp/pay/status";
            this.__method = METHOD_GET;
            this.orderId = orderId;
        }

        public static Input buildInput(long orderId) {
            return new Input(orderId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&orderId=" + orderId;
        }
    }
}
