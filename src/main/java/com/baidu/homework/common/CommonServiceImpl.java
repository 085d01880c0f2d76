package com.baidu.homework.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.baidu.homework.livecommon.LiveApp;
import com.syronix.EFs.x3.live.Sharer;

/** Shares text and links through the system share sheet. */
public class CommonServiceImpl implements Sharer {
    private int shareType;
    private Callback2 callback;

    @Override
    public int getShareType() {
        return shareType;
    }

    @Override
    public void setShareType(int type) {
        shareType = type;
    }

    @Override
    public String buildShareUrl(Context ctx, int type, Object data) {
        return data == null ? "" : String.valueOf(data);
    }

    @Override
    public Object loadShareData(Context ctx, boolean flag) {
        return null;
    }

    @Override
    public String getShareTitle() {
        return LiveApp.getAppName();
    }

    @Override
    public String buildShareText(Context ctx, int type, Object data) {
        return getShareTitle() + " " + buildShareUrl(ctx, type, data);
    }

    @Override
    public void shareTo(Activity act, String tag, int type) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, tag);
        act.startActivity(Intent.createChooser(send, getShareTitle()));
        if (callback != null) {
            callback.onResult(0, type, tag);
        }
    }

    @Override
    public void setCallback(Callback2 cb) {
        callback = cb;
    }

    @Override
    public void share(String url) {
        Activity top = LiveApp.getTopActivity();
        if (top != null) {
            shareTo(top, url, shareType);
        }
    }
}
