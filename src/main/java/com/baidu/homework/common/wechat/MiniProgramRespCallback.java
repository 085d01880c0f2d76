package com.baidu.homework.common.wechat;

/** Hears WeChat's answer to opening a mini program. */
public interface MiniProgramRespCallback extends WxRespCallback {
}
