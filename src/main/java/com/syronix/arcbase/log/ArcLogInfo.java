package com.syronix.arcbase.log;

/** A slaver's log record; nothing is read from it yet. */
public class ArcLogInfo {
}
