package com.syronix.action.base;

import com.baidu.homework.activity.web.actions.WebAction;

/** A web action that knows its own action name. */
public abstract class HybridWebAction extends WebAction {
    public abstract String getActionName();
}
