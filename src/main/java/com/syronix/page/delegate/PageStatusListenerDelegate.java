package com.syronix.page.delegate;

import com.syronix.page.listener.PageStatusListener;

/** A fragment page's load events: started, finished and failed. */
public class PageStatusListenerDelegate extends PageStatusListener {
}
