/*
 * Resolves the two fast-login web action names, callFastLogin and checkFastLogin, to their handler
 * class names; any other name gives null.
 */
package com.dradenor.annotation;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLibLoginBiz implements WebActionContainer.IActionFinder {

    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();

    public ZYBActionFinder_IMPLLibLoginBiz() {
        annoCaches.put("callFastLogin", "com.syronix.suyang.action.CallFastLoginAction");
        annoCaches.put("checkFastLogin", "com.syronix.suyang.action.CheckFastLoginAction");
    }

    @Override
    public String findAction(String s) {
        return annoCaches.get(s);
    }
}
