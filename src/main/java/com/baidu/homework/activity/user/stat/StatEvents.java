package com.baidu.homework.activity.user.stat;

/** Statistics events of the password login screen. */
public enum StatEvents {
    PAGE_INIT("YK_N310_0_1"),
    PAGE_RESUME("YK_N310_0_2"),
    PHONE_INPUT_CLICK("YK_N310_1_2"),
    PASSWORD_INPUT_CLICK("YK_N310_2_2"),
    FORGET_PASSWORD_CLICK("YK_N310_3_2"),
    VERIFY_CODE_CLICK("YK_N310_4_2"),
    COMMIT_CLICK("YK_N310_5_2"),
    LOGIN_SUCCESS("YK_N310_6_1");

    public final String eventId;

    StatEvents(String eventId) {
        this.eventId = eventId;
    }
}
