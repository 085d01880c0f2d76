/*
 * Error page for a download that failed for lack of network, showing the retry message followed by
 * the error code from MvpViewUtil.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import com.dradenor.yike.mvp.view.load.MvpViewUtil;
import com.dradenor.yike.mvp.view.load.ViewType;

public class MvpNoNetErrorView extends MvpBaseErrorView {
    public MvpNoNetErrorView(MvpViewUtil viewUtil) {
        super(viewUtil);
    }

    @Override
    public String getErrorContent() {
        return "下载失败，请检查网络后重试" + viewUtil.getErrorCode();
    }

    @Override
    public ViewType getType() {
        return ViewType.NO_NETWORK_VIEW;
    }
}
