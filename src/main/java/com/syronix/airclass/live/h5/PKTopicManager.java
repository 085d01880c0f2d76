package com.syronix.airclass.live.h5;

/** The room's PK topic state: 1 once the page opened the topic, 0 before. */
public final class PKTopicManager {
    private static final PKTopicManager INSTANCE = new PKTopicManager();
    private int topicStatus;

    private PKTopicManager() {
    }

    public static PKTopicManager getInstance() {
        return INSTANCE;
    }

    public void setTopicStatus(int topicStatus) {
        this.topicStatus = topicStatus;
    }
}
