/*
 * PageMonitor calls this when the activity it watches stops.
 */
package com.dradenor.yk.js.monitor;

/**
 * 页面关闭监听
 */
public interface LifeCycleListener {
    void onActivityStop();
}
