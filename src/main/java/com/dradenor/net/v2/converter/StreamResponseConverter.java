/*
 * Returns the body's byte stream directly without reading it, and asks the caller to leave the
 * body open so that stream stays readable.
 */
package com.dradenor.net.v2.converter;

import com.dradenor.net.v2.ResponseConverter;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class StreamResponseConverter implements ResponseConverter {

    /**
     * True by default because the returned stream is still backed by the open body.
     */
    private boolean skipClose = true;

    StreamResponseConverter() {
    }

    @Override
    public Object convert(ResponseBody body) throws IOException {
        return convertToStream(body);
    }

    public InputStream convertToStream(final ResponseBody body) throws IOException {
        try {
            return body.byteStream();
        } catch (Throwable ex) {
            // When no stream could be obtained there is nothing left to read, so the body may be
            // closed.
            skipClose = false;
            throw new IOException(ex);
        }
    }

    @Override
    public boolean skipClose() {
        return skipClose;
    }
}
