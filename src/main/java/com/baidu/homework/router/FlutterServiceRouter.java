package com.baidu.homework.router;

import android.content.res.Configuration;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.core.ServiceRouterImpl;
import com.baidu.homework.livecommon.util.ScreenUtil;

/** Screen facts from the app's configuration. */
public class FlutterServiceRouter implements ServiceRouterImpl {
    @Override
    public boolean isPad() {
        return ScreenUtil.isPad(BaseApplication.getApplication());
    }

    @Override
    public boolean isLandscape() {
        return BaseApplication.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
