/*
 * Maps the web action name resetRandomkey to the fully qualified name of its handler class, so the
 * action container can look it up through its finder interface.
 */
package com.dradenor.annotation;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLibBasicCommon implements WebActionContainer.IActionFinder {

    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();

    public ZYBActionFinder_IMPLLibBasicCommon() {
        annoCaches.put("resetRandomkey", "com.syronix.suyang.actions.ResetRandomkeyAction");
    }

    @Override
    public String findAction(String s) {
        return annoCaches.get(s);
    }
}
