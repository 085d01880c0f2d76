/*
 * Resolves six cocos-prefixed web action names to the fully qualified names of their handler
 * classes, for lookup through the action container's finder interface.
 */
package com.dradenor.annotation;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLibCocosBiz implements WebActionContainer.IActionFinder {

    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();

    public ZYBActionFinder_IMPLLibCocosBiz() {
        annoCaches.put("cocosAnswerEnd", "com.syronix.suyang.action.CocosAnswerEndAction");
        annoCaches.put("cocosDownloadState", "com.syronix.suyang.action.CocosDownloadStateAction");
        annoCaches.put("cocosDownloadZip", "com.syronix.suyang.action.CocosDownloadAction");
        annoCaches.put("cocosJumpLocalPage", "com.syronix.suyang.action.CocosJumpLocalPageAction");
        annoCaches.put("cocosPauseDownload", "com.syronix.suyang.action.CocosDownloadPauseAction");
        annoCaches.put("cocosResourcePath", "com.syronix.suyang.action.CocosResourcePathAction");
    }

    @Override
    public String findAction(String s) {
        // Gives null for unknown names; keys are case-sensitive, so CocosAnswerEnd would not match
        // cocosAnswerEnd.
        return annoCaches.get(s);
    }
}
