package com.syronix.player.model;

/** Stand-in for the maker's player SDK (not served): how the picture fills its view. */
public enum ScaleMode {
    SCALE_TO_FIT, SCALE_TO_CROPPING
}
