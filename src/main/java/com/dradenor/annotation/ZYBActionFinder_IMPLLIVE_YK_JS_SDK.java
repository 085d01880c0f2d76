/*
 * Resolves JavaScript bridge action names to the fully qualified names of the classes that
 * implement them. The constructor fills a static table shared by all instances, and findAction
 * reads that table unless a loaded patch supplies the answer first.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLIVE_YK_JS_SDK implements WebActionContainer.IActionFinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance; each construction re-puts the same six keys with the same values,
     * so the contents stay the same.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();

    public ZYBActionFinder_IMPLLIVE_YK_JS_SDK() {

        annoCaches.put("media_checkAudioPermission", "com.dradenor.yk.js.record.CheckAudioPermissionAction");
        annoCaches.put("file_getContent", "com.dradenor.yk.js.files.FileContentBase64Action");
        annoCaches.put("media_requestAudioPermission", "com.dradenor.yk.js.record.PermissionRequestAction");
        annoCaches.put("media_getAudioInfo", "com.dradenor.yk.js.record.AudioInfoAction");
        annoCaches.put("media_stopRecord", "com.dradenor.yk.js.record.StopRecordAction");
        annoCaches.put("media_startRecord", "com.dradenor.yk.js.record.StartRecordAction");

    }

    @Override
    public String findAction(String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 29157,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An unknown or null action gives null, since no entry is stored under null. findAction
        // needs an instance, so the constructor has filled the table before any lookup.
        return annoCaches.get(action);
    }

}
