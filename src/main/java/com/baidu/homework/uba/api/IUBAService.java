package com.baidu.homework.uba.api;

/** User-behaviour analytics upload. */
public interface IUBAService {
    void startUpload();
}
