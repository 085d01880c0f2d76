package com.syronix.airclass.usercenter.view;

/** The "me" tab on a pad. */
public class PadUserCenterView extends UserCenterView {
}
