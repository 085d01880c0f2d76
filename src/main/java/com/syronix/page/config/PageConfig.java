package com.syronix.page.config;

/** A hybrid page's configuration; each container kind creates its own. */
public class PageConfig {
}
