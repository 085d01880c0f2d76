/*
 * Holds the integer codes that the JS actions return to the page: 0 for success, 400, 403 and 500
 * for general failures, and 10001 to 10003 and 429 for audio recording. Resource-not-found and
 * parameter errors share the value 400.
 */
package com.dradenor.yk.js.model;

public final class JSConstant {
    /**
     * This is the only instance, because the private constructor stops any other from being made.
     */
    public static final JSConstant INSTANCE = new JSConstant();

    private JSConstant() {
    }

    // 正常返回
    public static final int CODE_OK = 0;

    /**
     * ********** 通用错误 **********
     */
   // 资源不存在
    public static final int CODE_RESOURCE_NOT_FOUND = 400;

    // 非法状态，未start
    public static final int CODE_NOT_START = 403;

    // 未知错误
    public static final int CODE_APP_ERROR = 500;
    // 参数错误
    public static final int CODE_PARAM_ERROR = 400;

    /**
     * ********** AudioRecord 相关 **********
     */
    // 没有录音权限
    public static final int ERR_AUDIO_PERMISSION_NO = 10001;
    // 没有录音权限(不再提示)
    public static final int ERR_AUDIO_PERMISSION_DENY_NEVER = 10002;
    // 没有录音权限(拒绝了权限弹框)
    public static final int ERR_AUDIO_PERMISSION_DENY = 10003;

    // 已经开始录制音频了
    public static final int ERR_AUDIO_HAS_RECORDED = 429;


}
