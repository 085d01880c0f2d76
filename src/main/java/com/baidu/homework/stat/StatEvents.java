package com.baidu.homework.stat;

/** Statistics event ids of the "me" tab, the settings page and the minor-mode dialog. */
public enum StatEvents {
    MALL_SHOW("USER_MALL_SHOW"),
    MALL_RED_DOT_SHOW("USER_MALL_RED_DOT_SHOW"),
    MALL_CLICK("USER_MALL_CLICK"),
    MALL_RED_DOT_CLICK("USER_MALL_RED_DOT_CLICK"),
    SETTING_PAGE_CREATE("SETTING_PAGE_CREATE"),
    SETTING_ITEMS_SHOW("SETTING_ITEMS_SHOW"),
    EVALUATE_SHOW("EVALUATE_SHOW"),
    EVALUATE_FEEDBACK("EVALUATE_FEEDBACK"),
    EVALUATE_PRAISE("EVALUATE_PRAISE"),
    MINOR_STEP_ONE_SHOW("MINOR_STEP_ONE_SHOW"),
    MINOR_STEP_ONE_CONFIRM("MINOR_STEP_ONE_CONFIRM"),
    MINOR_STEP_TWO_SHOW("MINOR_STEP_TWO_SHOW"),
    MINOR_STEP_TWO_CONFIRM("MINOR_STEP_TWO_CONFIRM");

    public final String id;

    StatEvents(String id) {
        this.id = id;
    }
}
