package com.syronix.suyang.cocos;

/** Whether a Cocos course's files are in place, answered on the main thread. */
public class CocosDownloadStateCallback {
    public void onResult(boolean result) {
    }
}
