package com.baidu.homework.activity.user.newpassport.util;

import com.baidu.homework.activity.user.passport.event.PassportLoginEvent;

import org.greenrobot.eventbus.EventBus;

/** Tells the rest of the app that a login finished, so open screens refresh for the new user. */
public final class PassportNavigator {
    private PassportNavigator() {
    }

    public static void navigateAfterLogin(PassportLoginEvent event) {
        EventBus.getDefault().post(event);
    }
}
