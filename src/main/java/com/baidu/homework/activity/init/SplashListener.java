/*
 * Receives the splash outcome; SplashProcessor delivers it at most once per instance.
 */
package com.baidu.homework.activity.init;

public interface SplashListener {
    void onSplashResult(SplashProcessor.SplashStage splashStage, boolean realShow);
}
