/*
 * Declares one step, process, which runs and returns a boolean.
 */
package com.dradenor.yk.js.record.step;

public interface IHandle {
    boolean process();
}
