package com.dradenor.yike.mvp.plugin.plugin.interactchat.view;

/** The hot-word chat panel; its callers name only the per-room configuration type. */
public final class InteractHotChatView {
    private InteractHotChatView() {
    }

    /** A room's own settings of the hot-word panel. */
    public interface HotViewDiffConfigure {
    }
}
