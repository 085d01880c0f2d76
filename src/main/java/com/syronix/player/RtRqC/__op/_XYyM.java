package com.syronix.player.RtRqC.__op;

/** The player's stream transfer modes. */
public enum _XYyM {
    RTC_LIVE,
    RTC_MEETING
}
