/*
 * Shared constants for the channel layer: channel and method names used to set up Flutter
 * channels, the action categories matched against a registration's type field, and business type
 * names, plus a JSON-to-string helper. Every lookup compares ignoring case. The lookups for
 * BizType, MethodName and ChannelName return null when nothing matches, while ActionCategory falls
 * back to INVALID.
 */
package com.melviro;

import org.json.JSONObject;

public class ActionUtils {

    /**
     * Null gives "{}", so processor replies always carry a JSON object string.
     */
    public static String toJsonString(JSONObject jsonObject) {
        if (jsonObject != null) {
            return jsonObject.toString();
        } else {
            return "{}";
        }
    }

    /**
     * 业务类型
     */
    public enum BizType {
        COMMON("common"),
        LOGIN("falcon_login"),
        SETTING("falcon_setting"),
        STUDY_TASK("falcon_go_to_class"),
        HTTP_REQUEST("falcon_http_request"),
        ARC_LOG("falcon_arc_log"),
        LOG_EVENT("falcon_log_event");

        private final String typeName;

        private BizType(String typeName) {
            this.typeName = typeName;
        }

        public String getValue() {
            return typeName;
        }

        /**
         * Returns null for unknown or null text, since equalsIgnoreCase(null) is false for every
         * value.
         */
        public static BizType fromString(String text) {
            for (BizType type : BizType.values()) {
                if (type.getValue().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return null;
        }
    }


    /**
     * 跨端通信共用的 method
     * 包含 初始化method、注册method
     */
    public enum MethodName {
        REGISTER_ACTIONS("falcon_register_actions"),
        INIT_STATUS("falcon_action_get_channel_init_status"),
        INIT("falcon_action_init");

        private final String methodName;

        MethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getValue() {
            return methodName;
        }

        public static MethodName fromString(String text) {
            for (MethodName type : MethodName.values()) {
                if (type.getValue().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * 跨端通信共用的 channel
     * 包括 初始化channel、高频低频、大流量小流量
     */
    public enum ChannelName {
        /**
         * These strings are the platform channel names and must match the names used on the other
         * side of each channel. INIT and NATIVE_NOTIFICATION name method channels, and NORMAL
         * names the shared message channel.
         */
        INIT("com.melviro/init"),
        HIGH_FREQUENCY("com.melviro/high_frequency"),
        LOW_FREQUENCY("com.melviro/low_frequency"),
        LARGE_VOLUME("com.melviro/large_volume"),
        SMALL_VOLUME("com.melviro/small_volume"),

        NORMAL("com.melviro/normal"),
        CRITICAL("com.melviro/critical"),
        NATIVE_NOTIFICATION("com.melviro/native_notification");

        private final String channelName;

        ChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getValue() {
            return channelName;
        }

        public static ChannelName fromString(String text) {
            for (ChannelName type : ChannelName.values()) {
                if (type.getValue().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return null;
        }
    }


    // ACTION TYPE，字符串值是 action 注册时传入的类型
    public enum ActionCategory {
        /**
         * Each string is compared with a registration entry's type field; for example,
         * "FIELD_CRITICAL" maps to CRITICAL.
         */
        HIGH_FREQUENCY(0, "field_high_frequency"),
        LOW_FREQUENCY(1, "field_low_frequency"),
        LARGE_VOLUME(2, "field_large_volume"),
        SMALL_VOLUME(3, "field_small_volume"),
        NATIVE_NOTIFICATION(4, "field_native_notification"),
        NORMAL(5, "field_normal"),
        CRITICAL(6, "field_critical"),
        BUSINESS(7, "field_business"),
        INVALID(-1, "field_invalid"),
        ;

        private final int value;
        private final String stringValue;

        ActionCategory(int value, String stringValue) {
            this.value = value;
            this.stringValue = stringValue;
        }

        public int getValue() {
            return value;
        }

        public String getStringValue() {
            return stringValue;
        }

        // 根据 int 值获取枚举
        public static ActionCategory fromValue(int value) {
            for (ActionCategory type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return INVALID;
        }

        // 根据 String 值获取枚举
        public static ActionCategory fromString(String stringValue) {
            for (ActionCategory type : values()) {
                if (type.getStringValue().equalsIgnoreCase(stringValue)) {
                    return type;
                }
            }
            return INVALID;
        }
    }
}
