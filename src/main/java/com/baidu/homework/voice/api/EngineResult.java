/*
 * Immutable call outcome: the no-argument constructor means success with "ok", and the
 * message-only constructor means failure with that message.
 */
package com.baidu.homework.voice.api;

public class EngineResult {

    public final boolean success;
    public final String message;

    public EngineResult() {
        this(true, "ok");
    }

    public EngineResult(String message) {
        this(false, message);
    }

    public EngineResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

}
