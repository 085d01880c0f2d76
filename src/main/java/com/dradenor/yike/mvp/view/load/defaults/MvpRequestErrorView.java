/*
 * Error page for a failed page load, showing the refresh message followed by the error code from
 * MvpViewUtil, typed as ERROR_VIEW.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import com.dradenor.yike.mvp.view.load.MvpViewUtil;
import com.dradenor.yike.mvp.view.load.ViewType;

public class MvpRequestErrorView extends MvpBaseErrorView {
    public MvpRequestErrorView(MvpViewUtil viewUtil) {
        super(viewUtil);
    }

    @Override
    public String getErrorContent() {
        return "页面加载失败，请刷新重试" + viewUtil.getErrorCode();
    }

    @Override
    public ViewType getType() {
        return ViewType.ERROR_VIEW;
    }
}
