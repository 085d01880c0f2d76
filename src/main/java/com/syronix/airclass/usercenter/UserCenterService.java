package com.syronix.airclass.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syronix.EFs.x3.live.Launcher;

/** Opens the user center: the index, where the "me" tab is. */
public class UserCenterService implements Launcher {
    @Override
    public void launch(Context context, int type, ResultCallback cb) {
        try {
            Intent intent = new Intent().setClassName(context, "com.baidu.homework.activity.index.IndexActivity");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (cb != null) {
                cb.onSuccess();
            }
        } catch (RuntimeException e) {
            if (cb != null) {
                cb.onError();
            }
        }
    }
}
