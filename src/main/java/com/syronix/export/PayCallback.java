/*
 * Receives a payment outcome as an integer result code and a message.
 */
package com.syronix.export;

public interface PayCallback {

    void fePayCallback(int resultCode, String message);
}
