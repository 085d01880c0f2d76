package com.syronix.export;

/** The hybrid module's settings: whether the packages that ship in the app are unpacked (s), and who hears how that went (j). */
public class g {
    private final boolean preloadEnabled;
    private final a_2 listener;

    /** Told when the packages of the app's assets are unpacked (a()) or failed (a(error)). */
    public interface a_2 {
        void a();

        void a(String error);
    }

    public g(boolean preloadEnabled, a_2 listener) {
        this.preloadEnabled = preloadEnabled;
        this.listener = listener;
    }

    public boolean s() {
        return preloadEnabled;
    }

    public a_2 j() {
        return listener;
    }
}
