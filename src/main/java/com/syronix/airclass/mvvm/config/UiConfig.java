package com.syronix.airclass.mvvm.config;

/** The layout choices a BaseFragment makes once, on attach, before its views exist. */
public interface UiConfig {
}
