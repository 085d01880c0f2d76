package com.work.debugplugin.api.live;

/** What the host app gives the debug tools to enter a live room by its approuter url. */
public interface ILiveEnterRequest {
    void enterRoom(String routerUrl);
}
