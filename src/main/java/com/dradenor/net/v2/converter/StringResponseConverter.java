/*
 * Reads the whole body as a string. For requests that ask for it, it checks that text for server
 * error content, then returns the text unchanged.
 */
package com.dradenor.net.v2.converter;

import com.android.exception.ContentCheckException;
import com.baidu.homework.common.net.check.ResponseChecker;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.model.v1.common.InputConfigHelper;
import com.dradenor.net.v2.ResponseConverter;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import java.io.IOException;

import okhttp3.ResponseBody;

public class StringResponseConverter implements ResponseConverter {

    private final InputBase input;

    public StringResponseConverter(InputBase input) {
        this.input = input;
    }

    @Override
    public Object convert(ResponseBody body) throws IOException {
        return convertToString(body);
    }

    public String convertToString(final ResponseBody body) throws IOException {
        String response = body.string();
        InputConfigHelper configHelper = input.getConfigHelper();
        // Only non-regular requests with response checking enabled are checked. A regular request
        // returns its text as is, even when that text is an error reply.
        if (!configHelper.isRegularRequest() && configHelper.checkResponseErr()) {
            try {
                // Passes the config helper's error setting to the checker, whereas the stream
                // error check calls ResponseChecker with the text alone.
                ResponseChecker.check(response, configHelper.getErrorToCheck());
            } catch (ContentCheckException e) {
                throw new ResponseContentErrorCompact(e.getError());
            }
        }
        return response;
    }
}
