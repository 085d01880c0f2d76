package com.syronix.manager;

import com.baidu.homework.activity.web.actions.WebAction;
import com.dradenor.annotation.WebActionContainer;

/** The JS actions' factory: a new action for a name the action tables know, else null. */
public final class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    public interface ActionFactory {
        WebAction createAction(String name);
    }

    private final ActionFactory factory = WebActionContainer::newAction;

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public ActionFactory getActionFactory() {
        return factory;
    }
}
