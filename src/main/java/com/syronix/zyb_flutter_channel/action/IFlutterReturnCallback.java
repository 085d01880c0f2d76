package com.syronix.zyb_flutter_channel.action;

public interface IFlutterReturnCallback {

    /**
     * Chooses the status code reported in later replies.
     */
    void setActionSupport(boolean isSupport);

    //for streamtoken, be called multi times
    void progressCall(int streamToken, String data);
    
    //for normal call, be called once
    void resultCall(String data);

}
