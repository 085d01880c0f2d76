package com.dradenor.yike.mvp.mix.service.assist;

/** The tutor's private chat message (signal 83210) that the room makes itself when the tutor comes online. */
public class MockAssistMessage {
    public String sendContent;
    public boolean isMock;

    public MockAssistMessage(String sendContent, boolean isMock) {
        this.sendContent = sendContent;
        this.isMock = isMock;
    }
}
