/*
 * Checked exception for zip download errors; the wrapping constructor keeps the cause but sets an
 * empty message.
 */
package com.baidu.homework.download.zip;

/**
 * 定义 Zip Download 标准异常
 */
public class ZipException extends Exception {

    public ZipException() {
        super();
    }


    public ZipException(String message) {
        super(message);

    }


    public ZipException(Exception e) {
        super("", e);
    }



}
