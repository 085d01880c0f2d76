package com.syronix.preload;

/** What the background preload fetches. */
public final class PreloadContainer {
    private PreloadContainer() {
    }

    /** One module package to preload: the module and the package hash of the route table it came from. */
    public static class PreloadItem {
        public final String name;
        public final String hash;

        public PreloadItem(String name, String hash) {
            this.name = name;
            this.hash = hash;
        }
    }
}
