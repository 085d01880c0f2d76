package com.syronix.airclass.services.in.mvp;

/** The live room module as the index sees it. */
public interface IMvpService {
    void stopPreSkinLoad();

    /** Starts fetching the coming lessons' resources ahead of class. */
    void startPreLoad(android.app.Activity activity);

    /** Stops the resource fetching started ahead of class (from: who stops it). */
    void stopPreLoad(int from);
}
