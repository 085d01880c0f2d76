/*
 * Hands a body to the first listed converter that accepts it, and remembers that choice so the
 * close decision follows the converter that actually ran.
 */
package com.dradenor.net.v2.converter;

import com.dradenor.net.v2.ResponseConverter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

public class ConverterList<T> implements ResponseConverter<T> {
    private final ArrayList<ResponseConverter<T>> converters = new ArrayList<ResponseConverter<T>>();
    /**
     * Set only by convert and stays null until a converter is chosen; while null, skipClose
     * reports false and the body is closed.
     */
    private ResponseConverter<T> currentConverter;

    public void addConverter(ResponseConverter<T> converter){
        converters.add(converter);
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        for (ResponseConverter<T> converter : converters) {
            if (converter.canHandleResponse(responseBody)) {
                currentConverter = converter;
                return converter.convert(responseBody);
            }
        }
        // Reached when the list is empty or when every converter declines the body.
        throw new IOException("No converter can handle the response");
    }

    @Override
    public boolean skipClose() {
        if (currentConverter != null) {
            return currentConverter.skipClose();
        }
        return false;
    }
}
