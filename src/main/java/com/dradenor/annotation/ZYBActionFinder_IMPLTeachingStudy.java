/*
 * Maps two study-related action names to handler class names through a static table filled by the
 * constructor. findAction lets a hotfix patch answer first, and otherwise returns the table entry,
 * or null for any other name.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLTeachingStudy implements WebActionContainer.IActionFinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPLTeachingStudy() {
        annoCaches.put("getXunJianState", "com.syronix.airclass.action.GetXunJianStateAction");
        annoCaches.put("studyTaskReceiveReward", "com.syronix.airclass.action.StudyTaskRewardAction");
    }


    @Override
    public String findAction(String actionName) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 29464,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // "getXunJianState" returns the GetXunJianStateAction class name, while
        // "studyTaskReceiveReward" maps to StudyTaskRewardAction even though the wording differs.
        return annoCaches.get(actionName);
    }
}
