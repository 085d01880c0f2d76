/*
 * Integer status codes for voice requests: 0 for success, then network, file, JSON parse, start
 * and stop failures as 1 to 5.
 */
package com.dradenor.yk.js.record.impl.voicenew;

public class VoiceErrCodeAdapter  {
    public static final int STATUS_OK = 0;
    /** 网络错误*/
    public static final int STATUS_HTTP_ERROR = 1;
    /** 文件操作错误*/
    public static final int STATUS_IO_ERROR = 2;
    /** json解析错误*/
    public static final int STATUS_PARSE_ERROR = 3;
    public static final int STATUS_START_ERROR = 4;
    public static final int STATUS_STOP_ERROR = 5;
}
