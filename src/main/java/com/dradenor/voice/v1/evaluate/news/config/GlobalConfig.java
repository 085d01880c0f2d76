package com.dradenor.voice.v1.evaluate.news.config;

/** Settings shared by all requests; the recorder needs none. */
public class GlobalConfig {
}
