/*
 * Chooses how a response body is converted based on the class the caller wants back, and wraps
 * that converter in an HWResponseConverter. The wrapper is built with an AntispamErrorHandler made
 * from the same request and extras, so stream, string and object results all go through one error
 * path.
 */
package com.dradenor.net.v2.converter;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.dradenor.net.v2.InputExtra;
import com.dradenor.net.v2.error.AntispamErrorHandler;

import java.io.File;
import java.io.InputStream;

import okhttp3.Request;

public class ConvertFactory {
    public <T> HWResponseConverter<T> createConverter(InputExtra inputExtra, Request originalRequest) {
        InputBase input = inputExtra.getInput();
        Class<?> deserializeClass = inputExtra.getDeserializeClassOrEmptyClass();
        if (InputStream.class == deserializeClass) {
            // Regular stream requests get the raw stream with no check. Other stream requests
            // first try a JSON error check, so an error reply can surface as a content error.
            if (inputExtra.getConfigHelper().isRegularRequest()) {
                return new HWResponseConverter<>(input, originalRequest, new StreamResponseConverter(), new AntispamErrorHandler(originalRequest, inputExtra));
            }
            // Order matters: ConverterList uses the first converter that accepts the body, so JSON
            // bodies reach the error check before the plain stream converter is tried.
            ConverterList<T> converterList = new ConverterList<>();
            converterList.addConverter(new StreamErrorCheckResponseConverter());
            converterList.addConverter(new StreamResponseConverter());
            return new HWResponseConverter<>(input, originalRequest, converterList, new AntispamErrorHandler(originalRequest, inputExtra));
        } else if (String.class == deserializeClass) {
            return new HWResponseConverter<>(input, originalRequest, new StringResponseConverter(input), new AntispamErrorHandler(originalRequest, inputExtra));
        } else if (File.class == deserializeClass) {
            throw new RuntimeException("not impl yet!");
        } else {
            // Any other class is read as a JSON envelope whose data part is deserialized into that
            // class.
            return new HWResponseConverter<>(input, originalRequest, new DeserializeResponseConverter<>(deserializeClass), new AntispamErrorHandler(originalRequest, inputExtra));
        }
    }
}
