package com.syronix.airclass.services.in.mvp;

/** The live room module as the index sees it. */
public interface IMvpService {
    void stopPreSkinLoad();
}
