package com.syronix.export;

/** The host's file access for exported pages; no caller calls a member of it. */
public interface FileHandler {
}
