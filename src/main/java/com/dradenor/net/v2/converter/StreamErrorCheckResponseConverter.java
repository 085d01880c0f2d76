/*
 * Accepts only JSON bodies. For those it reads the full text, runs ResponseChecker over it and
 * returns an in-memory stream of the same text. Placed ahead of StreamResponseConverter in a
 * ConverterList, it lets stream requests report JSON error replies as content errors.
 */
package com.dradenor.net.v2.converter;

import com.android.exception.ContentCheckException;
import com.baidu.homework.common.net.check.ResponseChecker;
import com.dradenor.net.v2.ResponseConverter;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class StreamErrorCheckResponseConverter implements ResponseConverter {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json");

    StreamErrorCheckResponseConverter() {}

    @Override
    public Object convert(ResponseBody body) throws IOException {
        return convertToStream(body);
    }

    private boolean isJsonResponse(MediaType contentType) {
        if (contentType == null) return false;
        // Compares only type and subtype, so a header such as application/json; charset=utf-8
        // still matches. A missing content type counts as not JSON.
        return contentType.type().equals(JSON_TYPE.type()) && contentType.subtype().equals(JSON_TYPE.subtype());
    }

    @Override
    public boolean canHandleResponse(ResponseBody responseBody) {
        return isJsonResponse(responseBody.contentType());
    }

    public InputStream convertToStream(final ResponseBody body) throws IOException {
        // Reading the text consumes the body, so the returned stream has to be rebuilt from this
        // string.
        String result = body.string();
        try {
            ResponseChecker.check(result);
        } catch (ContentCheckException e) {
            // Rethrown as a content error so HWResponseConverter runs its antispam and config
            // error handling, as for String results.
            throw new ResponseContentErrorCompact(e.getError());
        }
        // Re-encodes the checked text with the platform default charset to give the caller a
        // stream over it.
        return new ByteArrayInputStream(result.getBytes());
    }
}
