package com.syronix.suyang.serviceimpl;

import android.content.Context;

import com.syronix.suyang.basic.net.Config2;
import com.syronix.suyang.env.EnvConfigService;

public final class EnvConfigServiceImpl implements EnvConfigService {
    @Override
    public String getBaseUrl() {
        String host = Config2.getHost();
        return host;
    }

    @Override
    public void init(Context context) {

    }
}
