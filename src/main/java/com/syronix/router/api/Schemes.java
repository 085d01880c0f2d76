package com.syronix.router.api;

/** The screens that the scheme service opens by class name. */
public final class Schemes {
    private Schemes() {
    }

    public static final class Activities {
        public static final String INDEX_ACTIVITY = "com.baidu.homework.activity.index.IndexActivity";

        private Activities() {
        }
    }
}
