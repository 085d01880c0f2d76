package com.dradenor.yike.ai.teaching.service;

/** What the AI teaching room does once all of its start-up tasks are done. */
public interface ProcessCallback {
    void onInitComplete();
}
