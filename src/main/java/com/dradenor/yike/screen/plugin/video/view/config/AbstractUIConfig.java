package com.dradenor.yike.screen.plugin.video.view.config;

/** A UIConfig whose status images are the fields that each theme sets in its constructor. */
public abstract class AbstractUIConfig implements UIConfig {
    protected int beforeClass;
    protected int afterClass;
    protected int classSleep;
    protected int classCancle;
    protected int classNonet;
    protected int playError;

    @Override
    public int getBeforeClass() {
        return beforeClass;
    }

    @Override
    public int getAfterClass() {
        return afterClass;
    }

    @Override
    public int getClassSleep() {
        return classSleep;
    }

    @Override
    public int getClassCancle() {
        return classCancle;
    }

    @Override
    public int getClassNonet() {
        return classNonet;
    }

    @Override
    public int getPlayError() {
        return playError;
    }
}
