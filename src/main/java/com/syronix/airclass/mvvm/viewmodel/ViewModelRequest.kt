package com.syronix.airclass.mvvm.viewmodel

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.model.v1.common.InputBase

/** Sends [input] for this view model; see ErrorFactory.request. Returns the error when nothing was sent. */
fun <T> BaseViewModel.request(
    input: InputBase,
    success: (T?) -> Unit,
    fail: (NetError) -> Unit,
    showShimmer: Boolean = false,
    tag: Any? = null
): NetError? = ErrorFactory.request(this, input, { it: Any? ->
    @Suppress("UNCHECKED_CAST")
    success(it as T?)
}, { it: Any? -> fail(it as NetError) }, showShimmer, tag)
