package com.syronix.page.ui.tab;

/** Events the index sends its tab pages. */
public final class TabPageEvents {
    /** A tab page that reacts to its tab being tapped again. */
    public interface Listener {
        void onDone();
    }

    private TabPageEvents() {
    }
}
