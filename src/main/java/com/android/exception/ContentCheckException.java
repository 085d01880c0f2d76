package com.android.exception;

import com.baidu.homework.common.net.ResponseError;
import java.io.IOException;

/** An answer text that carries an error envelope. */
public class ContentCheckException extends IOException {
    private final ResponseError error;

    public ContentCheckException(ResponseError error) {
        super(error.toString());
        this.error = error;
    }

    public ResponseError getError() {
        return error;
    }
}
