/*
 * Lists ordered phases, each paired with a short key string, and offers a test for which phases
 * are not required. isInNotRequiredPhase first asks the PatchProxy hook and then checks the phase
 * against a fixed set.
 */
package com.baidu.homework.livecommon.baseroom.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public enum StatPhase {
    ALL_START("start"),
    PRE_END("pe"),
    JUMP_PER_START("jps"),
    JUMP_PER_END("jpe"),
    AI_BX_START("aibxs"),
    AI_BX_END("aibxe"),
    JUMP_SIGN_START("jss"),
    JUMP_SIGN_END("jse"),
    JUMP_GROUP_START("jgs"),
    JUMP_GROUP_END("jge"),
    JUMP_DOWNLOAD_START("jd"),
    PROCESS_START("pcs"),
    PROCESS_END("pce"),
    DOWN_START("ds"),
    DOWN_END("de"),
    ENTER_START("es"),
    ENTER_END("ee"),
    ALL_END("end");

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private and assigned only by the constructor; for example, ALL_START carries
     * "start".
     */
    String statKey;

    StatPhase(String statKey){
        this.statKey = statKey;
    }

    public static boolean isInNotRequiredPhase(StatPhase phase){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phase}, null, changeQuickRedirect, true, 12609,
                new Class[]{StatPhase.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The list is rebuilt on each call and holds ten of the eighteen phases. ALL_START,
        // PRE_END, JUMP_DOWNLOAD_START, the DOWN pair, the ENTER pair, ALL_END and null all return
        // false.
        ArrayList<StatPhase> notRequiredPhase = new ArrayList<>();
        notRequiredPhase.add(JUMP_PER_START);
        notRequiredPhase.add(JUMP_PER_END);
        notRequiredPhase.add(AI_BX_START);
        notRequiredPhase.add(AI_BX_END);
        notRequiredPhase.add(JUMP_SIGN_START);
        notRequiredPhase.add(JUMP_SIGN_END);
        notRequiredPhase.add(JUMP_GROUP_START);
        notRequiredPhase.add(JUMP_GROUP_END);
        notRequiredPhase.add(PROCESS_START);
        notRequiredPhase.add(PROCESS_END);
        return notRequiredPhase.contains(phase);
    }
}
