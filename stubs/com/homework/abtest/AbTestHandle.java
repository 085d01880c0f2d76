// Stand-in for the A/B test SDK: the experiment environments, and the handle of a registered client.
package com.homework.abtest;

public final class AbTestHandle {
    public static final int ONLINE_ENV = 0;
    public static final int QA_ENV = 1;

    private final AbTestManager manager;

    public AbTestHandle(AbTestManager manager) {
        this.manager = manager;
    }
}
