package com.syronix.page;

/** Per-container page handling; each container kind creates its own. */
public class PageHandler {
}
