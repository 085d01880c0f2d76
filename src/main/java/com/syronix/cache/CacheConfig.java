package com.syronix.cache;

/** How a hybrid web view uses the local web cache. */
public class CacheConfig {
    public enum CacheStrategy {
        /** The cache while it is fresh, else the network. */
        DEFAULT,
        /** The cache whenever it holds the resource, even stale; else the network. */
        FORCE,
        /** The network only. */
        NO_CACHE
    }

    private boolean enabled = true;

    /** Whether the view's own cache handling (the offline packages) is on. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
