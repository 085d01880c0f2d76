package com.baidu.homework.livecommon.preference;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/** The live module's preference keys with their defaults, stored in one namespace. */
public enum LiveCommonPreference implements LivePreferenceUtils.DefaultValueInterface {
    IS_EYE_PROTECTION_MODE(false),
    KEY_CITY_LIST_INFO(null),
    KEY_GET_NEW_SKU_CATE(null),
    KEY_GET_SKU_CATE(null),
    KEY_GRAYPLEVEL(null),
    KEY_GRAYPLEVEL_USERCENTER_URL(""),
    KEY_HASSHOW_SHITING_COUNTDOWN_POP(null),
    KEY_INSPECTION(false),
    KEY_IS_SHOW_COURSE_BUBBLE(true),
    KEY_JUMP_POPUP_IS_SHOW(false),
    KEY_LIVE_BUBBLE_TIPS(null),
    KEY_LIVE_CHANGE_CLARITY_TIPS(false),
    KEY_LIVE_EVLUEATE_DIALOG(0),
    KEY_LIVE_FEEDBACK_URL(""),
    KEY_LIVE_GTC_FORCE_ONE(false),
    KEY_LIVE_IS_FIRST_ENTER(true),
    KEY_LIVE_LOCATION_INFO(""),
    KEY_LIVE_REALNAME_DIALOG(0),
    KEY_LIVE_REALNAME_DIALOG_SHOWED_UIDS(null),
    KEY_LIVE_REALNAME_SHOW_UIDS(null),
    KEY_LIVE_SEARCH_HOT_INFO(null),
    KEY_LIVE_SELL_USE_WEB_CASE(false),
    KEY_LIVE_SHOW_CHAT_GUIDE(false),
    KEY_LIVE_SHOW_CLASS_INTRO_GUIDE(false),
    KEY_LIVE_SHOW_HELP_GUIDE(false),
    KEY_LIVE_SHOW_LABEL_LIST_GUIDE(false),
    KEY_LIVE_SHOW_LOGIN_PAGE_SELECT_GRADE(false),
    KEY_LIVE_SHOW_MAIN_PAGE_SELECT_GRADE(false),
    KEY_LIVE_SHOW_NEW_SIGN_GUIDE(false),
    KEY_LIVE_SHOW_SCORE_GUIDE(false),
    KEY_LIVE_UPGRADE_TIPS_RECORD(null),
    KEY_LIVE_USER_FIRST_START(false),
    KEY_LIVE_UID(""),
    KEY_LIVE_USER_LOGIN_STATE(0),
    KEY_LIVE_USER_REGISTER_STATE(false),
    KEY_LIVE_USER_SUPPORT_54_EDU_SYSTEM(false),
    KEY_LIVE_USE_X5_CORE_WEB(false),
    KEY_QA_HYBRID_WHITE_CHECK(false),
    SCORESHOP_CLICKED(false),
    VIDEO_PLAY_GUIDE(false);

    private final Object defaultValue;

    LiveCommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LiveCommonPreference";
    }
}
