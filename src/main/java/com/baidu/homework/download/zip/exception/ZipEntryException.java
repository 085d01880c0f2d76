/*
 * A checked exception with no-argument and message constructors; it adds nothing to Exception.
 */
package com.baidu.homework.download.zip.exception;

public class ZipEntryException extends Exception {
    public ZipEntryException() {
        super();
    }

    public ZipEntryException(String err) {
        super(err);
    }
}
