package com.baidu.homework.service;

/** The host app's details, where this app runs inside one. */
public interface AppInfoService {
    /** The host's ad media id. */
    String getMediaId();
}
