package com.a.a.a;

/**
 * Holder of the image-binding callback of RecyclingImageView.
 */
public final class b_2 {

    private b_2() {
    }

    /** Hears the end of an image load: a(true) when it was shown, a(false) when it failed. */
    public interface a_2 {
        void a(boolean loaded);
    }
}
