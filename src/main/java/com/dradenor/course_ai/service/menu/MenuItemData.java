/*
 * Lightweight directory item that can be built directly from an interact id plus its unlock and
 * highlight flags.
 */
package com.dradenor.course_ai.service.menu;

import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;

public class MenuItemData extends LiveAiRoomInfo.VideoDirectoryItem {
    /**
     * Sets only these three inherited fields; the rest keep their defaults.
     */
    public MenuItemData(long interactId, int isUnlock, int isLight) {
        this.interactId = interactId;
        this.isUnlock = isUnlock;
        this.isLight = isLight;
    }

    public MenuItemData() {
    }
}
