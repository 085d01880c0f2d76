package com.baidu.homework.activity.live.web;

/** A live page whose page-drawn loading ("primary switch") view the page itself closes. */
public interface PrimarySwitchListener {
    void closePrimarySwitch();
}
