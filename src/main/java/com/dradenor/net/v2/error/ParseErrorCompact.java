package com.dradenor.net.v2.error;

import java.io.IOException;

/** An answer that could not be read. */
public class ParseErrorCompact extends IOException {
    public ParseErrorCompact(Throwable cause) {
        super(cause);
    }
}
