package com.baidu.homework.router.service;

/** Shares the app's log files, where a sharing module is installed. */
public interface ShareLogService {
    boolean isAvailable();

    void shareLog();
}
