/*
 * Holds fixed statistics event definitions, each pairing a label with an event ID such as
 * "FT8_001". They are public static fields. Neither the fields nor the StatEvent members are
 * final, so any code can reassign them.
 */
package com.baidu.homework.utils;

public class StatEvents {

    public static StatEvent ft8Event001 = new StatEvent("激活拍摄页-拍照按钮-识别开始", "FT8_001");
    public static StatEvent ft8Event004 = new StatEvent("激活拍摄页-拍照按钮-识别结束", "FT8_004");
    public static StatEvent ft8Event002 = new StatEvent("激活拍摄页-示例按钮-点击", "FT8_002");
    public static StatEvent ft8Event003 = new StatEvent("激活拍摄页-相册按钮-点击", "FT8_003");

    public static StatEvent hlkEvent001 = new StatEvent("老示例-激活引导-真实展现", "HLK_001");
    public static StatEvent hlkEvent002 = new StatEvent("老示例-关闭按钮-点击", "HLK_002");
    public static StatEvent hlkEvent003 = new StatEvent("新示例展现", "HLK_003");
    public static StatEvent hlkEvent004 = new StatEvent("新示例-我已找到-点击", "HLK_004");
    public static StatEvent hlkEvent005 = new StatEvent("新示例-关闭-点击", "HLK_005");

    public StatEvents() {
    }

    public static class StatEvent {
        public String eventId;
        public String label;

        /**
         * The argument order is label first, then eventId, which is the reverse of the field
         * declaration order.
         */
        public StatEvent(String label, String eventId) {
            this.label = label;
            this.eventId = eventId;
        }
    }
}
