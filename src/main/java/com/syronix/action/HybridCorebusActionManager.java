package com.syronix.action;

import com.dradenor.annotation.WebActionContainer;

/** The courseware bus's JS actions of the action tables (named "corebus..."). */
public final class HybridCorebusActionManager {
    static final String PREFIX = "corebus";

    private HybridCorebusActionManager() {
    }

    /** The class a table names for the action, or null. */
    public static String getActionClassName(String action) {
        return action != null && action.startsWith(PREFIX) ? WebActionContainer.findActionClass(action) : null;
    }
}
