/*
 * Supplies the base URL by returning whatever HostResolver.getHost reports on each call, with
 * nothing cached; init does no work.
 */
package com.syronix.suyang.serviceimpl;

import android.content.Context;

import com.baidu.homework.base.HostResolver;
import com.syronix.suyang.env.EnvConfigService;

public final class EnvConfigServiceImpl implements EnvConfigService {
    @Override
    public String getBaseUrl() {
        String host = HostResolver.getHost();
        return host;
    }

    @Override
    public void init(Context context) {

    }
}
