package com.dradenor.yike.senior.model;

/** An entrance button of the course pages. */
public class EnterModel {
    /** Runs before an entrance updates or handles its view. */
    public interface ClickCallBack {
        void beforeDo();

        void afterDo();
    }
}
