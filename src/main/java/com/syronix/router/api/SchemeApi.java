package com.syronix.router.api;

/** The scheme service's targets under the names the course pages use. */
public final class SchemeApi {
    private SchemeApi() {
    }

    public static final class SchemeTargets {
        public static final String INDEX_ACTIVITY = Schemes.Activities.INDEX_ACTIVITY;

        private SchemeTargets() {
        }
    }
}
