package com.syronix.airclass.mvvm.viewmodel;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.syronix.airclass.mvvm.request.RequestManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A view model's request: while it runs with showShimmer the page's shimmer shows; the answer goes
 * to success, an error to fail. Returns the error when the request could not be sent.
 */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    /** The error for an answer that came back without data. */
    public static NetError create() {
        return new NetError(ErrorCode.EMPTY_DATA);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static NetError request(BaseViewModel viewModel, InputBase input, Function1 success, Function1 fail,
                                   boolean showShimmer, Object tag) {
        if (showShimmer) {
            viewModel.getHolder().getLiveData().setValue(true);
        }
        Function1 done = showShimmer ? (Function1<Object, Unit>) it -> {
            viewModel.getHolder().getLiveData().setValue(false);
            return Unit.INSTANCE;
        } : null;
        NetError error = RequestManager.Companion.getInstance().request(input, it -> {
            if (done != null) {
                done.invoke(it);
            }
            return success.invoke(it);
        }, it -> {
            if (done != null) {
                done.invoke(it);
            }
            return fail.invoke(it);
        }, tag);
        if (error != null && done != null) {
            done.invoke(error);
        }
        return error;
    }

    public static NetError request$default(BaseViewModel viewModel, InputBase input, Function1 success, Function1 fail,
                                           boolean showShimmer, Object tag, int mask, Object marker) {
        return request(viewModel, input, success, fail, (mask & 8) == 0 && showShimmer, (mask & 16) != 0 ? null : tag);
    }
}
