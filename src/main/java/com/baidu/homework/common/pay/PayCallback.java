package com.baidu.homework.common.pay;

/** A screen that hears a payment's result: status 0 paid, 1 failed, 2 cancelled. */
public interface PayCallback {
    void onPayResult(int status, int payType);
}
