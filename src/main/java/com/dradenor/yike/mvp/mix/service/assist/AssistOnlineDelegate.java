package com.dradenor.yike.mvp.mix.service.assist;

import com.dradenor.yike.mvp.plugin.tutor.data.TutorStateInfo;

/**
 * 辅导老师上线协议代理类
 */
public interface AssistOnlineDelegate {

    /**
     * @Description: 使用对象进行状态更改
     * @params [data] 教学推送的辅导老师数据
     */
    void changeStatus(TutorStateInfo data);

    /**
     * @Description: 直接使用在线状态进行更改
     * @params [isOnlining] 是否上线
     */
    void changeStatus(boolean isOnlining);
}
