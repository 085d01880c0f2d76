package com.baidu.homework.activity.init;

/** What the splash's downloader reports to: the splash processor. */
public interface SplashCallback {
}
