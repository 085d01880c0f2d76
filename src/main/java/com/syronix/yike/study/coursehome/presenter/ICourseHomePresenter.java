/*
 * Presenter contract for the course home screen: loading its data and opening customer service.
 */
package com.syronix.yike.study.coursehome.presenter;

import com.baidu.homework.livecommon.base.IPresenter;

public interface ICourseHomePresenter extends IPresenter {

    /**
     * 请求数据
     */
    void loadData(boolean isShowLoading);

    /**
     * 客服按钮点击
     */
    void gotoService();


}
