/*
 * Registers a fixed list of live-class request paths with SwitchRequestHelper.
 */
package com.syronix.airclass.live;

import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveRequestRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adds fifteen paths in order, one addPath call each, with no checks of its own. What
     * registration means, and whether a second call duplicates entries, is decided by
     * SwitchRequestHelper. A patch reporting isSupported replaces the whole list.
     */
    public void registerPaths() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Paths are relative, with no host or query string.
        SwitchRequestHelper.addPath("/course/score/receiveredenvelope");
        SwitchRequestHelper.addPath("/icourse/interact/submitredenvelope");
        SwitchRequestHelper.addPath("/course/exercise/submitenglishexercise");
        SwitchRequestHelper.addPath("/course/lesson/yesnosubmit");
        SwitchRequestHelper.addPath("/chat/ajax/pullmessage");
        SwitchRequestHelper.addPath("/liveui/student/classroom/preloading");
        SwitchRequestHelper.addPath("/course/exercise/submitexercise");
        SwitchRequestHelper.addPath("/chat/ajax/submitmessage");
        SwitchRequestHelper.addPath("/liveui/student/classroom/signalrestore");
        SwitchRequestHelper.addPath("/course/lesson/addvideosign");
        SwitchRequestHelper.addPath("/course/lesson/deletevideosign");
        SwitchRequestHelper.addPath("/course/lesson/videosignlesson");
        SwitchRequestHelper.addPath("/stuinclass/na/interact/submitlabdata");
        SwitchRequestHelper.addPath("/course/lesson/syncstatus");
        SwitchRequestHelper.addPath("/elive/notice/studentcdn");
    }
}
