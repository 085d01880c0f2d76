package com.syronix.airclass.live.plugin.questioncard.core.model;

/** A class PK that a card's result page shows the progress of: whether it runs, its page and its plugin id. */
public class PkProgress {
    public int needPk;
    public String progressUrl = "";
    public int progressPid;
}
