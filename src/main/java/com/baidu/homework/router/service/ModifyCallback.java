package com.baidu.homework.router.service;

/** Hears how a profile edit ended. */
public interface ModifyCallback {
    void onModifySuccess();

    void onModifyFail();

    void onModifyCancel();
}
