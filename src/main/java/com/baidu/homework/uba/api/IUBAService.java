package com.baidu.homework.uba.api;

/** User-behaviour analytics upload. */
public interface IUBAService {
    void startUpload();

    /** Reports one APM value of a log (key) at its index. */
    void reportApm(String key, int index, String value);
}
