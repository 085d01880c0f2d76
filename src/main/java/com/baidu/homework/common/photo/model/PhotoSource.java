package com.baidu.homework.common.photo.model;

/** Where a photo request comes from, as the router's camera service names it; each names its PhotoType. */
public enum PhotoSource {
    HEADER
}
