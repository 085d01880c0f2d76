package com.dradenor.yike.home.gtc.widget.view;

/** The course pages' set-up steps: views, then their listeners, then data. */
public interface IBaseMainGTCPageView {
    void initView();

    default void registerListener() {
    }

    void initData();
}
