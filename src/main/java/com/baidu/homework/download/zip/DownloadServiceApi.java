/*
 * Contract for a download service that can start, release, and expose its task manager and shared
 * configuration.
 */
package com.baidu.homework.download.zip;

import com.baidu.homework.download.zip.control.config.DownloadConfig;
import com.baidu.homework.download.zip.control.manager.TaskManager;

public interface DownloadServiceApi {


    void startService();


    void releaseService();

    TaskManager getTaskManager();


    DownloadConfig getConfig();
}
