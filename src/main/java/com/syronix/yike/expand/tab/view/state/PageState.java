package com.syronix.yike.expand.tab.view.state;

/** The expand tab's page: loading, shown, failed or without network. */
public abstract class PageState {
    private PageState() {
    }

    public static final class Loading extends PageState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success extends PageState {
        public static final Success INSTANCE = new Success();
    }

    public static final class Error extends PageState {
        public static final Error INSTANCE = new Error();
    }

    public static final class NoNetwork extends PageState {
        public static final NoNetwork INSTANCE = new NoNetwork();
    }
}
