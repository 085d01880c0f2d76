/*
 * Holds the tracking event names for the home course area and the parameter keys sent with them,
 * as public static strings that other code reads. Each commented block pairs an event name such as
 * gtc_lesson_init with its keys. Many keys repeat the same literal, so hit_trd, hit_time and
 * hit_type appear under several events. The fields are not final, so an assignment anywhere
 * changes the value for every reader.
 */
package com.dradenor.yike.home.gtc;

public class MainGTCDot {

    /**
     * Has no initializer, so it is null until some caller assigns it, unlike every other field
     * here, which starts with a literal.
     */
    public static String GTC_TRD;


    /**
     * 全局信息埋点
     *
     * params: trd
     */
    public static String GTC_COM_INFO = "gtc_com_info";
    /**
     * Keys sent with gtc_com_info; GTC_COM_INFO_HIT_TRD and GTC_COM_INFO_HIT_TIME hold the same
     * literals as the lesson trace and time keys below.
     */
    public static String GTC_COM_INFO_REQUEST_TYPE = "request_type";
    public static String GTC_COM_INFO_HIT_TRD = "hit_trd";
    public static String GTC_COM_INFO_RESPONSE_TYPE = "response_type";
    public static String GTC_COM_INFO_HIT_TIME = "hit_time";
    public static String GTC_COM_INFO_RESPONSE_DETAIL = "response_detail";

    /**
     * 灰度开关
     *
     * params: trd
     *
     * switch_status : 值为0, 1
     */
    public static String GTC_GRAY_SWITCH = "gtc_gray_switch";
    public static String GTC_GRAY_SWITCH_STATUS = "switch_status";

    /**
     * 课程列表展示
     *
     * params: trd
     */
    public static String GTC_LESSON_LIST = "gtc_lesson_list";

    /**
     * 课程列表页注册
     *
     * params: trd
     */
    public static String GTC_REGISTER = "gtc_register";

    /**
     * 课程列表点打击
     *
     * params: trd
     *
     * hit_type: 1表示课程列表页展示数据， 2 表示进入教室前派发
     */
    public static String GTC_LESSON_HIT_TRACE="hit_trd";
    public static String GTC_LESSON_HIT_TIME="hit_time";
    public static String GTC_LESSON_HIT_SOURCE="hit_source";

    /**
     * The literal hit_type is also used by the init, border, category, tab, view and guide keys,
     * so a reader filtering on hit_type must also check the event name.
     */
    public static String GTC_LESSON_HIT_TYPE="hit_type";
    public static String GTC_LESSON_HIT_ERROR_CODE="error_code";
    public static String GTC_LESSON_HIT_ERROR_MSG="error_msg";

    /**
     * 直播课初始化
     *
     * params: trd
     *
     * hit_type: 1表示进入教室初始化 2 表示预加载教室初始化GTC
     */
    public static String GTC_LESSON_INIT = "gtc_lesson_init";
    public static String GTC_LESSON_INIT_TRACE="hit_trd";
    public static String GTC_LESSON_INIT_TIME="hit_time";
    public static String GTC_LESSON_INIT_TYPE="hit_type";
    public static String GTC_LESSON_INIT_SOURCE="hit_source";

    /**
     * 直播课开始
     *
     * params: trd
     *
     * hit_type: 1表示非预加载过来的进入直播间 2 表示从预加载过来的直播间
     */
    public static String GTC_LESSON_START = "gtc_lesson_start";
    public static String GTC_LESSON_START_TRACE="hit_trd";
    /**
     * Start events use start_time and start_source rather than the hit_time and hit_source used by
     * the hit and init keys, though the trace key hit_trd is shared.
     */
    public static String GTC_LESSON_START_TIME="start_time";
    public static String GTC_LESSON_START_SOURCE="start_source";


    /**
     * 首页浮动卡片区 相关埋点
     */
    public static String GTC_BORDER_HIT = "gtc_border_hit"; // 卡片点击
    /**
     * Border and cell clicks are separate events; cell events carry click_type and jump_type
     * instead of hit_type.
     */
    public static String GTC_BORDER_HIT_TYPE = "hit_type";
    public static String GTC_CELL_HIT = "gtc_cell_hit"; // 卡片点击
    public static String GTC_CELL_HIT_CLICK_TYPE = "click_type";
    public static String GTC_CELL_HIT_JUMP_TYPE = "jump_type";

    public static String GTC_CATEGORY_HIT = "gtc_category_hit";
    public static String GTC_CATEGORY_HIT_TYPE = "hit_type";
    public static String GTC_CATEGORY_HIT_SUB_TYPE = "sub_type";
    public static String GTC_TAB_HIT = "gtc_tab_hit";
    public static String GTC_TAB_HIT_CHANNEL = "hit_channel";
    public static String GTC_TAB_HIT_TYPE = "hit_type";
    public static String GTC_VIEW_HIT = "gtc_view_hit";
    public static String GTC_VIEW_HIT_TYPE = "hit_type";
    public static String GTC_GUIDE_HIT = "gtc_guide_hit";
    public static String GTC_GUIDE_HIT_TYPE = "hit_type";

    /**
     * The capsule event declares no parameter keys alongside it.
     */
    public static String GTC_CAPSULE_HIT = "gtc_capsule_hit";

}
