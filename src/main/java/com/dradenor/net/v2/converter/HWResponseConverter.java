/*
 * Wraps a body converter so every failure leaves as one of two error types. Content errors first
 * trigger antispam handling and a config error callback on the main thread, and parse errors wrap
 * everything else. Results and the close decision come straight from the wrapped converter.
 */
package com.dradenor.net.v2.converter;

import com.baidu.homework.base.ConfigLoader;
import com.baidu.homework.common.net.ResponseError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.syronix.executor.MainThreadExecutor;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.dradenor.net.v2.ResponseConverter;
import com.dradenor.net.v2.error.AntispamErrorHandler;
import com.dradenor.net.v2.error.ParseErrorCompact;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.ResponseBody;

public class HWResponseConverter<T> implements ResponseConverter<T> {
    private final static Logger log = LoggerFactory.getLogger("HWResponse.Converter");

    protected final InputBase input;
    private final ResponseConverter<T> responseConverter;
    protected final Request request;
    protected final AntispamErrorHandler antispamErrorHandler;

    public HWResponseConverter(InputBase input, Request request,
                               ResponseConverter<T> responseConverter,
                               AntispamErrorHandler antispamErrorHandler) {
        this.input = input;
        this.request = request;
        this.responseConverter = responseConverter;
        this.antispamErrorHandler = antispamErrorHandler;
    }

    @Override
    public final T convert(ResponseBody responseBody) throws IOException {
        try {
            T result = responseConverter.convert(responseBody);
            return result;
        } catch (ResponseContentErrorCompact contentError) {
            log.e(contentError, "content error");
            handleContentErrorCode(contentError.getErrorCode());
            throw contentError;
        } catch (OutOfMemoryError oom) {
            log.e(oom, "oom error");
            throw new ParseErrorCompact(oom);
        } catch (ParseErrorCompact error) {
            log.e(error, "parseNetError");
            throw error;
        } catch (Throwable err) {
            log.e(err, "parseNetError");
            throw new ParseErrorCompact(err);
        }
    }

    @Override
    public boolean skipClose() {
        return responseConverter.skipClose();
    }

    /**
     * The antispam handler runs on the calling thread before the error is rethrown.
     * ConfigLoader.handleError is only queued to the main thread, so it may run after the caller
     * has already seen the error.
     */
    private void handleContentErrorCode(final ResponseError err) {
        antispamErrorHandler.handleAntispamError(err);
        MainThreadExecutor.getInstance().post(() -> {
            ConfigLoader.handleError(input, err);
        });
    }
}
