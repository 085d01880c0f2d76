package com.baidu.homework.livecommon.baseroom.model;

/** The room's state restored on entering: the switches the teacher has set. */
public class Signalrestore {
    public FeatureStatus featureStatus = new FeatureStatus();

    public static class FeatureStatus {
        public ChatOnlySeeTeacher chatOnlySeeTeacher;

        /** The teacher's "only the teacher's comments" control: on when switchVal and status are 1. */
        public static class ChatOnlySeeTeacher {
            public int switchVal;
            public int status;

            @Override
            public String toString() {
                return "switchVal=" + switchVal + ", status=" + status;
            }
        }
    }
}
