package com.baidu.homework.video.core.model;

import java.io.Serializable;

/** The source video's details, as a load found them. */
public class VideoDetail implements Serializable {
}
