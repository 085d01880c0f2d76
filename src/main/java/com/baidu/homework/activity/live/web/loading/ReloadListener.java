package com.baidu.homework.activity.live.web.loading;

import com.syronix.page.provider.LoadingProvider;

/** A tab page's loading views, whose retry the page answers with a reload of its own. */
public class ReloadListener extends LoadingProvider {
}
