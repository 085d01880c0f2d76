/*
 * Two-way outcome callback: onSuccess carries no data, while onError carries a code and a message.
 */
package com.syronix.export;

public interface ResultCallback {

    void onSuccess();
    void onError(int code, String message);
}
