/*
 * Evaluation engine contract with lifecycle calls and byte-buffer feeding; only start declares
 * IOException.
 */
package com.baidu.homework.voice.api;

import java.io.IOException;

public interface EvaluateEngine {
    void start() throws IOException;

    void stop();

    void cancel();

    void destroy();

    void feed(int initStatus, byte[] realBuffer, int amp);
}
