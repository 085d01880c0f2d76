package com.syronix.airclass.usercenter.view;

import com.syronix.airclass.mvvm.config.UiConfig;

/** The "me" tab's layout choice, made once on attach: the phone or the pad form. */
public class UserCenterView implements UiConfig {
}
