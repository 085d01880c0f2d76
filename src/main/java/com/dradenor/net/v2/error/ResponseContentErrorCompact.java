package com.dradenor.net.v2.error;

import com.baidu.homework.common.net.ResponseError;
import java.io.IOException;

/** An answer whose envelope carries an error (errNo, errstr). */
public class ResponseContentErrorCompact extends IOException {
    private final ResponseError error;

    public ResponseContentErrorCompact(ResponseError error) {
        super(error.toString());
        this.error = error;
    }

    public ResponseError getErrorCode() {
        return error;
    }
}
