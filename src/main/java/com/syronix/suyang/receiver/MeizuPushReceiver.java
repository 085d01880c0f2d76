package com.syronix.suyang.receiver;

import com.dradenor.umeng.UmengMeizuPushReceiver;

/**
 * 自定义的魅族推送接收器
 */
public class MeizuPushReceiver extends UmengMeizuPushReceiver {
}
