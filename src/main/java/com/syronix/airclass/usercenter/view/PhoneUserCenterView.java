package com.syronix.airclass.usercenter.view;

/** The "me" tab on a phone. */
public class PhoneUserCenterView extends UserCenterView {
}
