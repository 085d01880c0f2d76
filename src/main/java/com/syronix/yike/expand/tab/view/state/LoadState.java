package com.syronix.yike.expand.tab.view.state;

/** The work list's load: loaded, reloaded, or failed with a message. */
public abstract class LoadState {
    private LoadState() {
    }

    public static final class Success extends LoadState {
        public static final Success INSTANCE = new Success();
    }

    public static final class RefreshSuccess extends LoadState {
        public static final RefreshSuccess INSTANCE = new RefreshSuccess();
    }

    public static final class Error extends LoadState {
        public final String message;

        public Error(String message) {
            this.message = message;
        }
    }

    public static final class NoNetwork extends LoadState {
        public final String message;

        public NoNetwork(String message) {
            this.message = message;
        }
    }
}
