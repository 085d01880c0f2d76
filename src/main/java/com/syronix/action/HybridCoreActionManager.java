package com.syronix.action;

import com.dradenor.annotation.WebActionContainer;

/** The core JS actions of the action tables (all but the courseware bus's "corebus" actions). */
public final class HybridCoreActionManager {
    private HybridCoreActionManager() {
    }

    /** The class a table names for the action, or null. */
    public static String getActionClassName(String action) {
        return action == null || action.startsWith(HybridCorebusActionManager.PREFIX) ? null
                : WebActionContainer.findActionClass(action);
    }
}
