/*
 * Holds shared values for the voice evaluation and recognition code. It covers service endpoints
 * in HTTP and WebSocket form with v2 variants, status names, numeric status codes, keys for state
 * and error maps, engine type names, URL query fragments, and enums for audio source, audio format
 * and text filtering. getUUID is the only method and returns a random identifier with no hyphens.
 */
package com.dradenor.voice.v1.evaluate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

public class Constant {

    /**
     * Chinese evaluation, Chinese recognition and English evaluation each have four endpoints: an
     * https and a wss URL, plus a v2 path for each.
     */
    public static final String EVALUATE_CHINESE_HTTP_URL = "https://speech.voiceapp.example/gop/cn/dynamic/recognize";
    public static final String EVALUATE_CHINESE_WS_URL = "wss://speech.voiceapp.example/gop/cn/ws/speech";
    public static final String EVALUATE_CHINESE_HTTP_URL_V2 = "https://speech.voiceapp.example/gop/cn/v2/dynamic/recognize";
    public static final String EVALUATE_CHINESE_WS_URL_V2 = "wss://speech.voiceapp.example/gop/cn/v2/ws/speech";
    public static final String RECOGNIZE_CHINESE_HTTP_URL = "https://speech.voiceapp.example/asr/cn/audio2words/dynamic/recognize";
    public static final String RECOGNIZE_CHINESE_WS_URL = "wss://speech.voiceapp.example/asr/cn/audioSearch/ws/speech";
    public static final String RECOGNIZE_CHINESE_HTTP_URL_V2 = "https://speech.voiceapp.example/asr/cn/audio2words/v2/dynamic/recognize";
    public static final String RECOGNIZE_CHINESE_WS_URL_V2 = "wss://speech.voiceapp.example/asr/cn/audioSearch/v2/ws/speech";
    public static final String EVALUATE_ENGLISH_HTTP_URL = "https://asr.voiceapp.example/gop2/dynamic/recognize";
    public static final String EVALUATE_ENGLISH_WS_URL = "wss://asr.voiceapp.example/gop2/ws/speech";
    public static final String EVALUATE_ENGLISH_HTTP_URL_V2 = "https://asr.voiceapp.example/gop/v2/dynamic/recognize";
    public static final String EVALUATE_ENGLISH_WS_URL_V2 = "wss://asr.voiceapp.example/gop/v2/ws/speech";

    public static final String EOS = "EOS";

    /**
     * The final int and String fields are constant expressions, so Java copies their values into
     * each class that uses them, and those classes must be rebuilt when a value here changes.
     */
    public static final int STATUS_OK = 0;

    /**
     * These status names are non-final statics, so code can reassign them at run time, unlike the
     * final int codes below.
     */
    public static String STATUS_START = "start";

    public static String STATUS_STOP = "stop";

    public static String STATUS_CANCEL = "cancel";

    public static String STATUS_SUS = "success";

    public static String STATUS_FAIL = "fail";

    public static String STATUS_DESTROY = "destroy";

    /**
     * Numeric codes by range: 0 is OK; 11 to 19 cover HTTP, IO, stop, JSON, result and recorder
     * failures; 21 and 22 cover native init and start; 31 and 32 cover downloads; 100 to 108 cover
     * WebSocket states; 195 is the HTTP timeout and 1001 is cancel.
     */
    public static final int STATUS_CANCEL_CODE = 1001;

    public static final int STATUS_HTTP_ERROR = 11;

    public static final int STATUS_IO_ERROR = 12;

    public static final int STATUS_END_IO_ERROR = 13;

    public static final int STATUS_STOP_ERROR = 15;

    public static final int STATUS_HTTP_CONNECT_ERROR = 16;

    public static final int STATUS_JSON_EXCEPTION_ERROR = 17;

    public static final int STATUS_ON_RESULT_ERROR = 18;

    public static final int STATUS_AUDIO_RECORDER_ERROR = 19;

    public static final int SERVICE_TIMEOUT_HTTP = 195;

    public static final int STATUS_NATIVE_INIT_ERROR = 21;

    public static final int STATUS_NATIVE_START_ERROR = 22;

    public static final int STATUS_WS_CONNECT_URL_ERROR = 100;

    public static final int STATUS_WS_ON_CLOSING_ERROR = 101;

    public static final int STATUS_WS_CONNECT_CLOSED = 102;

    public static final int STATUS_WS_CONNECT_CLOSEING = 103;

    public static final int STATUS_WS_WAIT_RESPONSE_TIMEOUT = 104;

    public static final int STATUS_WS_ON_CLOSED_ERROR = 105;

    public static final int STATUS_WS_ON_FAILURE_ERROR = 106;

    public static final int STATUS_WS_H_TIME_IS_ZERO_ERROR = 107;

    public static final int STATUS_WS_H_TIME_LARGE_ERROR = 108;

    public static final int STATUS_CLOUD_DOWNLOAD_ERROR = 31;

    public static final int STATUS_MODEL_DOWNLOAD_ERROR = 32;

    /**
     * Keys for state and error-info maps. This "status" key differs from VoiceState.KEY_STATUS
     * ("VOICE_STATUS"), so the two name separate entries.
     */
    public static String KEY_STATUS = "status";

    public static String KEY_AUDIO_READ_SIZE = "audioReadSize";

    public static String KEY_EOS_TO_IS_FINAL_TIME = "eosToIsFinalTime";

    public static String KEY_ERROR_CODE = "errCode";

    public static String KEY_ERROR_MSG = "errMsg";

    public static String KEY_SERVICE_TYPE = "serviceType";

    public static String KEY_ERROR_INFO_MAP = "voiceErrorInfoMap";

    // 引擎类型
    public static String KEY_ENGINE_TYPE = "engineType";

    /**
     * Two separate keys, so a session identifier and an engine identifier can be stored side by
     * side in the same map.
     */
    public static String KEY_SESSION_UUID = "session_uuid";

    public static String KEY_ENGINE_UUID = "engine_uuid";

    // 录音耗时
    public static String KEY_RECORD_TIME = "recordTime";
    // 评测耗时
    public static String KEY_EVALUATE_TIME = "evaluateTime";

    public static String KEY_LAME_ENCODE_CODE = "lameEncodeCode";

    public static String KEY_LAME_FLUSH_CODE = "lameFlushCode";

    public static String KEY_SEND_DATA_SIZE = "sendDataSize";


    public static String KEY_MODULE_FROM = "moduleFrom";

    public static String KEY_SCORE_TYPE = "scoreType";

    public static String KEY_NETWORK_STATUS = "netWorkStatus";


    public static String EVALUATE_TYPE_ENGINE = "Evaluate";

    public static String RECOGNIZE_TYPE_ENGINE = "Recognize";


    /**
     * The two differ only in the separator: '&' continues an existing query string and '?' starts
     * one, so the choice depends on whether the URL already has a query.
     */
    public static final String TIPS_URL_PARAM_1 = "&__tips__=1";
    public static final String TIPS_URL_PARAM_2 = "?__tips__=1";

    public static final int MAX_VOLUME = 2000;

    public static final int HEARTBEAT_TIME_INTERVAL = 5000;


    public enum SourceTypeEnum {
        RECORDER, //录音Recorder
        STREAM_DATA, //流数据
        FILE_DATA; //文件数据

        /**
         * A static field of the enum class, not an extra constant, so values() still returns only
         * the three entries.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum AudioTypeEnum {
        PCM, //PCM
        MP3; //MP3

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum FilterTypeEnum {
        FILTER_SPECIAL, // 特殊符号
        FILTER_NO_DISPLAY, //不可显示符
        NO_FILTER; //不过滤

        public static ChangeQuickRedirect changeQuickRedirect;
    }


    /**
     * 采用UUID生成随机唯一字符串
     */
    public static String getUUID() {
        // Passes null in place of this and true, where the instance methods here pass this and
        // false, since getUUID is static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 36770, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // randomUUID().toString() gives 36 characters in 8-4-4-4-12 hex groups; removing the four
        // hyphens leaves 32, e.g. "123e4567-e89b-..." becomes "123e4567e89b...".
        String uuid = UUID.randomUUID().toString();
        // replaceAll takes a regular expression; "-" matches itself, so a different separator
        // pattern would have to stay a valid expression.
        return uuid.contains("-") ? uuid.replaceAll("-", "") : uuid;
    }

    /**
     * Declared after getUUID but visible to it as a static field; it is the hook that getUUID's
     * PatchProxy call consults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
