// Stand-in for the UBA (user behaviour analytics) SDK: its init service, which the app looks up in
// ServiceFactory. The build registers none, so the start skips it.
package com.baidu.homework.uba.api;

import com.baidu.homework.uba.api.config.UbaConfig;

public interface IUBAInitService {
    void init(UbaConfig config);
}
