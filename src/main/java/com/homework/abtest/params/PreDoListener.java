/*
 * Callback with one method that receives a PreDoEvent.
 */
package com.homework.abtest.params;

public interface PreDoListener {
    void onPreDo(PreDoEvent event);
}
