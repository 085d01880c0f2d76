package com.dradenor.yike.mvp.plugin.plugin.redbag;

/** What the red bag's view asks of its plugin: open the bag with the taps counted, and the exit dialog shown or confirmed. */
public interface OperateListener {
    void onOpen(int clickCount);

    void onCancelDialogShow();

    void onCancelDialogClose();
}
