package com.syronix.yike.book.webfloat;

/** The floating web window's answer to the page: a status code and a message. */
public interface FeCallBack {
    void callBackCode(int code, String msg);
}
