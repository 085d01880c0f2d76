/*
 * A router provider that supplies the base URL that CourseStatus.Input puts before its path.
 */
package com.syronix.suyang.env;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface EnvConfigService extends IProvider {
    String getBaseUrl();
}
