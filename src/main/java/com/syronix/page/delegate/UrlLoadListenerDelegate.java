package com.syronix.page.delegate;

/** Told of each URL that a fragment page's web view starts to load. */
public class UrlLoadListenerDelegate extends com.syronix.page.listener.UrlLoadListenerDelegate {
}
