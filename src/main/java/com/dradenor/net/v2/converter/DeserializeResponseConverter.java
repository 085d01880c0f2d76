/*
 * Reads the whole body as text and parses it with Gson into a CompatResponse, whose data part is
 * built as the requested class by DynamicDataDeserializer. A nonzero errNo becomes a content
 * error; any other failure becomes a parse error.
 */
package com.dradenor.net.v2.converter;

import com.baidu.homework.common.net.ResponseError;
import com.google.gson.Gson;
import com.dradenor.gson.GsonFactory;
import com.dradenor.net.v2.ResponseConverter;
import com.dradenor.net.v2.error.ParseErrorCompact;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import java.io.IOException;

import okhttp3.ResponseBody;

public class DeserializeResponseConverter<T> implements ResponseConverter<T> {
    private final Class<?> deserializeClass;

    public DeserializeResponseConverter(Class<?> deserializeClass) {
        this.deserializeClass = deserializeClass;
    }

    @Override
    public T convert(ResponseBody response) throws IOException {
        try {
            String json = response.string();
            Gson gson = createJson(deserializeClass);

            CompatResponse compatResponse = gson.fromJson(json, CompatResponse.class);
            // A nonzero errNo, for example 1 together with its errstr, becomes a ResponseError and
            // is raised instead of returning data.
            if (compatResponse.errNo != 0) {
                ResponseError responseErr = ResponseError.create(compatResponse.errNo, compatResponse.errstr);
                throw new ResponseContentErrorCompact(responseErr);
            }
            return (T) compatResponse.data;
        } catch (ResponseContentErrorCompact contentError) {
            throw contentError;
        } catch (Throwable throwable) {
            throw new ParseErrorCompact(throwable);
        }
    }

    /**
     * A fresh Gson is derived from the global instance on each call, adding an adapter tied to
     * this data class without changing the global one.
     */
    Gson createJson(Class<?> dataClass) {
        return GsonFactory.getGlobal().newBuilder()
                .registerTypeAdapter(CompatResponse.class, new DynamicDataDeserializer(dataClass))
                .create();
    }
}
