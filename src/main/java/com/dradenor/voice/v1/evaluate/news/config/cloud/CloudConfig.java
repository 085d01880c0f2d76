package com.dradenor.voice.v1.evaluate.news.config.cloud;

/** The scoring cloud's settings; the recorder needs none. */
public class CloudConfig {
}
