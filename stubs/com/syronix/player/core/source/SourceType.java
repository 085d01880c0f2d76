package com.syronix.player.core.source;

/** Stand-in for the maker's player SDK (not served): what kind of source is played. */
public enum SourceType {
    LIVE, PLAYBACK, AD
}
