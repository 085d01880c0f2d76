package com.syronix.EFs.api.live;

import android.app.Activity;
import android.content.Context;

/**
 * ServiceProvider maps this to CommonServiceImpl and returns that one cached instance to every
 * caller.
 */
public interface GradeStore {
    int getShareType();

    String buildShareUrl(Context ctx, int type, Object data);

    Object loadShareData(Context ctx, boolean flag);

    String getShareTitle();

    String buildShareText(Context ctx, int type, Object data);

    void setShareType(int type);

    void shareTo(Activity act, String tag, int type);

    void setCallback(Callback2 cb);

    void share(String url);

    public interface Callback2 {
        void onResult(int code, int extra, String message);
    }
}
