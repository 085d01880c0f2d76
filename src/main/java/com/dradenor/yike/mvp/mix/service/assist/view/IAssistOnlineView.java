/*
 * View contract for showing a name and switching between online and offline status.
 */
package com.dradenor.yike.mvp.mix.service.assist.view;

public interface IAssistOnlineView {

    void setName(String name);

    void changeOnlineStatus(boolean isOnline);
}
