package com.baidu.homework.common.pay;

/** What a payment pays for, handed back with its result. */
public final class PayType {
    public static final int PAY_COMPOSITION_GAME = 1;

    private PayType() {
    }
}
