package com.baidu.homework.livecommon.pangtingtips;

/** The audit (listen-in) tip of signal 83220: the text shown to the student. */
public class PtTipsBean {
    public String tips;
}
