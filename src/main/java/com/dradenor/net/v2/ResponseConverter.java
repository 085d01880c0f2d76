package com.dradenor.net.v2;

import java.io.IOException;
import okhttp3.ResponseBody;

/** Turns an HTTP answer body into the request's result. */
public interface ResponseConverter<T> {
    T convert(ResponseBody body) throws IOException;

    /** Whether this converter takes the body (ConverterList asks in turn). */
    default boolean canHandleResponse(ResponseBody body) {
        return true;
    }

    /** Whether the caller must leave the body open (a stream handed on). */
    default boolean skipClose() {
        return false;
    }
}
