package com.syronix.export;

/** The host's export (save or hand on) of page data; no caller calls a member of it. */
public interface ExportHandler {
}
