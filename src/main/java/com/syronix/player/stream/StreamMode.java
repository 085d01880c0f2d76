package com.syronix.player.stream;

/** The player's stream transfer modes. */
public enum StreamMode {
    RTC_LIVE,
    RTC_MEETING
}
