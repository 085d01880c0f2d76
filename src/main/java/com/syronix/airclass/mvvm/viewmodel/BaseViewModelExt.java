package com.syronix.airclass.mvvm.viewmodel;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import kotlin.jvm.functions.Function1;

/** A view model's request, as the expand tab calls it; the same as ErrorFactory.request. */
public final class BaseViewModelExt {
    private BaseViewModelExt() {
    }

    public static NetError request$default(BaseViewModel viewModel, InputBase input, Function1 success, Function1 fail,
                                           boolean showShimmer, Object tag, int mask, Object marker) {
        return ErrorFactory.request$default(viewModel, input, success, fail, showShimmer, tag, mask, marker);
    }
}
