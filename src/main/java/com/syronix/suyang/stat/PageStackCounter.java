package com.syronix.suyang.stat;

/** How many web pages are open. */
public class PageStackCounter {
    private static int count;

    public static void increment() {
        count++;
    }

    public static void decrement() {
        count--;
    }
}
