package com.syronix.airclass.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.baidu.homework.activity.index.IndexActivity;
import com.syronix.EFs.api.live.Launcher;

/** Opens the user center. */
public class UserCenterService implements Launcher {
    /** Opens the "me" tab of the index; the callback hears whether it could. */
    @Override
    public void launch(Context context, int type, ResultCallback cb) {
        try {
            Intent intent = IndexActivity.createMeIntent(context);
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
