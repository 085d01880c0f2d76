package com.baidu.homework.common.photo.core;

/** How the crop screen frames the photo. */
public enum CropMode {
    DEFAULT
}
