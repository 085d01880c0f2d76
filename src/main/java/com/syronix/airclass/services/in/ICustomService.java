package com.syronix.airclass.services.in;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/** The customer service chat. */
public interface ICustomService {

    void init(Context context);

    void maybeInit();

    void invokeCustomService(JSONObject params);

    /** Sends the page's goods card to the chat. */
    void sendGoodsCardToCustomService(JSONObject params);

    void onBehavior(Activity activity, String actionTitle, JSONObject params);

    void logout();

    boolean isInstanceOfQiyuActivity(Activity activity);
}
