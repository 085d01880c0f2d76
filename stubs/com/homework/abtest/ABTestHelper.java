// Stand-in for the A/B test SDK's experiment lookup. There is no experiment server (see AbTestManager):
// no experiment is known, so every lookup answers null and callers take their default.
package com.homework.abtest;

import com.homework.abtest.model.ABItemBean;

public final class ABTestHelper {
    public static final ABTestHelper INSTANCE = new ABTestHelper();

    private ABTestHelper() {
    }

    /** The experiment item of this key, or null when the user is in no experiment of that key. */
    public ABItemBean getItem(String key) {
        return null;
    }
}
