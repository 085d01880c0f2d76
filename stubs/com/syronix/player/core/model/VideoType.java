package com.syronix.player.core.model;

/** Stand-in for the maker's player SDK (not served): the kind of a source (the system player finds it out itself). */
public enum VideoType {
    UNKNOWN, MP4, HLS
}
