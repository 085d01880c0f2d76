// Stand-in for the Umeng push SDK's alias tracker: only its callback type is used.
package com.umeng.message;

public final class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
