package com.syronix.airclass.services.in;

import android.app.Activity;
import android.content.Context;
import com.baidu.homework.base.BaseApplication;
import org.json.JSONObject;

/** Customer service. */
public interface ICustomService {
    void init(Context context);

    /** Sets the service up with the app context. */
    default void init() {
        init(BaseApplication.getApplication());
    }

    void maybeInit();

    void invokeCustomService(JSONObject params);

    void sendGoodsCardToCustomService(JSONObject params);

    void onBehavior(Activity activity, String actionTitle, JSONObject params);

    void logout();

    boolean isInstanceOfQiyuActivity(Activity activity);
}
