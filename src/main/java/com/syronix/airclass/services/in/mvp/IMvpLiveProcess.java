package com.syronix.airclass.services.in.mvp;

import com.dradenor.router.IServiceProvider;

/** The live room's own process: whether this is it, and starting and stopping it from the main process. */
public interface IMvpLiveProcess extends IServiceProvider {
    boolean isLiveProcess();

    void startLiveProcess();

    void stopLiveProcess(boolean isHigh);

    void setIsOpenMulProcess(boolean isOpen);
}
