package com.android.a;

/** A failed plain request. */
public class y7 extends Exception {
    public y7(String message) {
        super(message);
    }
}
