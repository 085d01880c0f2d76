package com.dradenor.yike.mvp.plugin.oralvideorecord;

import com.baidu.homework.livecommon.event.StatEvent;
import com.baidu.homework.livecommon.event.EventReporter;

/**
 * 口语题打点
 *
 */
public class OralStat {


    //口述题：开始进入
    public static StatEvent YK_N325_22_1 = new StatEvent("口述题：开始进入", "YK_N325_22_1", EventReporter.EXTRA);

    //口述题：预览成功
    public static StatEvent YK_N325_19_1 = new StatEvent("口述题：预览成功", "YK_N325_19_1", EventReporter.EXTRA);

    //口述题：开始上传
    public static StatEvent YK_N325_23_1 = new StatEvent("口述题：开始上传", "YK_N325_23_1");

    //口述题：上传结束
    public static StatEvent YK_N325_20_1 = new StatEvent("口述题：上传结束", "YK_N325_20_1");

    //口述题：切换摄像头
    public static StatEvent YK_N325_38_1 = new StatEvent("口述题：切换摄像头", "YK_N325_38_1");

}
