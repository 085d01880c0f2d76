package com.work.debugplugin.api.live;

/** The live-room part of the debug tools: the host's way into a room, once the host sets one. */
public final class LiveModule {
    private ILiveEnterRequest enterRequest;

    public void setEnterRequest(ILiveEnterRequest enterRequest) {
        this.enterRequest = enterRequest;
    }

    /** Null until the host sets it. */
    public ILiveEnterRequest enterRequest() {
        return enterRequest;
    }
}
