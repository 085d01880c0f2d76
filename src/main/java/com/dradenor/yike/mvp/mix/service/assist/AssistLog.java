/*
 * Shares one Logger tagged "AssistLog" through INSTANCE.getL(). The private constructor keeps
 * INSTANCE the only instance.
 */
package com.dradenor.yike.mvp.mix.service.assist;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.logger.Logger;

/**
 * 辅导老师日志
 */
public final class AssistLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 实例对象 */
    public static final AssistLog INSTANCE = new AssistLog();

    /** 日志打印对象 */
    private static final Logger L = new Logger("AssistLog", true);

    private AssistLog() {

    }

    /**
     * Returns the static logger, so every caller gets the same object.
     */
    public final Logger getL() {
        return L;
    }
}
