package com.baidu.homework.activity.user.passport.event;

/** Posted on the event bus when a login finished. */
public class PassportLoginEvent {
}
