package com.baidu.homework.utils;

/** How many pages the book pages go back after a scan, as the scanning page asked. */
public final class BackPageState {
    private static int backPageNum;

    private BackPageState() {
    }

    public static void setBackPageNum(int num) {
        backPageNum = num;
    }
}
