package com.baidu.homework.router;

/** The app's route check that the start gives the export SDK's settings; nothing in this version asks it. */
public class RouterInterceptor {
}
