package com.baidu.homework.router;

import android.content.Intent;
import android.os.Bundle;
import com.baidu.homework.base.BaseApplication;
import com.syronix.framework.api.scheme.SchemeService;

/** Intents for screens named by class name. */
public class FlutterSchemeRouter implements SchemeService {
    @Override
    public Intent createIntent(String target, Bundle extras) {
        Intent intent = new Intent().setClassName(BaseApplication.getApplication(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
