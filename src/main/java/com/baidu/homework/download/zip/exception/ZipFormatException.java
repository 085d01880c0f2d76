/*
 * A checked exception with optional message; it carries no extra fields or behaviour beyond
 * Exception.
 */
package com.baidu.homework.download.zip.exception;

public class ZipFormatException extends Exception {

    public ZipFormatException() {
        super();
    }

    public ZipFormatException(String err) {
        super(err);
    }

}
