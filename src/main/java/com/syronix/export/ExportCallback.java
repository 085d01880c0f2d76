/*
 * Callback that receives a single integer result code from an export operation.
 */
package com.syronix.export;

public interface ExportCallback {

    void exportCallback(int resultCode);
}
