package com.baidu.homework.common.ui.list.core;

/** The states a page's content switcher shows; the same states as SwitchViewUtil's, by name. */
public final class ViewSwitcher {
    public enum ViewType {
        MAIN_VIEW, LOADING_VIEW, ERROR_VIEW, EMPTY_VIEW, NO_NETWORK_VIEW;

        public SwitchViewUtil.ViewType toSwitchType() {
            return SwitchViewUtil.ViewType.valueOf(name());
        }
    }

    private ViewSwitcher() {
    }
}
