/*
 * Singleton that records voice into a file through a recorder from IVoiceRecordService and turns
 * the recorder's status events into IVoiceRecordCallback calls. startRecrod cancels any current
 * recorder, builds a config with the target file and a volume refresh time of 500, then creates,
 * wires and starts a new recorder. stopRecord and cancelRecord act on the latest recorder. The
 * nested LogUtil limits how often a given log tag is printed.
 */
package com.dradenor.yk.js.record.impl.voicenew;

import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.voice.api.IVoiceRecordService;
import com.syronix.common.logger.Logger;
import com.dradenor.router.ServiceFactory;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.audio_source.recorder.OnRecordStatusListener;
import com.dradenor.voice.v1.evaluate.news.config.EvaluateRequestConfig;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class RecordManager {
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile RecordManager sInstance;
    private static final Logger L = new Logger("voiceRecord", true);

    public static class LogUtil {
        static ConcurrentHashMap<String, Long> times = new ConcurrentHashMap<>();

        /**
         * 打印日志，周期打印
         * @param time 周期时间ms，大于0小于50按50算，小于等于0每次都打印
         */
        public static void perLog(String tag, String msg, int time) {
            // A tag's first use stores 0, so the elapsed check below passes on its first call.
            if (times.get(tag) == null) {
                times.put(tag, 0L);
            }
            // Periods from 1 to 49 are raised to 50; zero or negative logs every call and stores
            // no time.
            if (time < 50 && time > 0) {
                time = 50;
            } else if (time <= 0) {
                L.e(tag, msg);
                return;
            }
            // Example with time 300: last log at 800 ms and now 1000 ms gives 200, so nothing is
            // printed; at 1100 ms the gap is 300, so it logs and stores 1100.
            if (System.currentTimeMillis() - times.get(tag) >= time) {
                L.e(tag, msg);
                times.put(tag, System.currentTimeMillis());
            }
        }
    }

    /**
     * The unsynchronized first check avoids locking once the instance exists; the second check
     * inside the lock stops two threads from each creating one.
     */
    public static RecordManager getInstance() {
        if (sInstance == null) {
            synchronized (RecordManager.class) {
                if (sInstance == null) {
                    sInstance = new RecordManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Fetched once in the constructor; if it is null, startRecrod creates and starts no recorder.
     */
    private IVoiceRecordService service;
    /**
     * Callback of the latest start; cancelRecord sends onCancel to it.
     */
    private IVoiceRecordCallback outerCallback;
    /**
     * Replaced only by a start with a service; stop and cancel keep the reference.
     */
    private IAudioRecorder mAudioRecorder;

    private RecordManager() {
        service = ServiceFactory.getService(IVoiceRecordService.class);
    }

    /**
     * 开始
     * @param path 保存路径
     */
    public void startRecrod(String path, final IVoiceRecordCallback callback) {
        // The old recorder is cancelled before replacement; its listener still reports to the
        // callback of its own start.
        if (mAudioRecorder != null) {
            mAudioRecorder.cancel();
        }
        // Each listener keeps the callback it was created with, so late events from an older
        // recorder reach only that recorder's callback.
        this.outerCallback = callback;

        // Output goes to the given path, using the context from LiveUrlConfig.
        EvaluateRequestConfig config = new EvaluateRequestConfig( LiveUrlConfig.getContext());
        config.recordConfig.setRecordFile(new File(path));
        config.recordConfig.setVolumeRefreshTime(500);
        if(service != null) {
            // createRecorder gets two null arguments plus the config.
            mAudioRecorder = service.createRecorder(null, null, config);
            mAudioRecorder.setOnRecordStatusListener(new OnRecordStatusListener(){
                private final IVoiceRecordCallback outerCallback = callback;

                @Override
                public void onStart(boolean success) {
                    L.e("onStart", "开始是否成功：" + success);
                    if (outerCallback != null) {
                        // A failed start goes through this listener's own onError with code 19,
                        // which logs it and forwards it to the callback.
                        if (success) {
                            outerCallback.onStart();
                        } else {
                            onError(19, "开始错误");
                        }
                    }
                }

                @Override
                public void onRecording(byte[] bytes) {

                }

                @Override
                public void onVolume(int volume) {
                    // The volume is logged at most once per 300 ms under the tag onVolume, but
                    // every value is forwarded.
                    LogUtil.perLog("onVolume", volume + "", 300);
                    if (outerCallback != null) {
                        outerCallback.onVolume(volume);
                    }
                }

                @Override
                public void onResume() {
                    L.e("onResume", "");
                }

                @Override
                public void onPause() {
                    L.e("onPause", "");
                }

                // Pause and resume only log here; a stop (also the recorder's stop on a cancel)
                // reaches the outer callback's onStop.
                @Override
                public void onStop() {
                    L.e("onStop", "");
                    if (outerCallback != null) {
                        outerCallback.onStop();
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    L.e("onError", "code: " + errCode + ", msg: " + errMsg);
                    if (outerCallback != null) {
                        outerCallback.onError(errCode, errMsg);
                    }
                }
            });

            //开始
            try{
                // Exceptions from start are printed and reported to the caller as onError.
                mAudioRecorder.start();
                L.e("start", "录音开始");
            } catch (Exception e) {
                e.printStackTrace();
                // Uses the same code 19 and message as a failed onStart, so the caller sees both
                // cases alike.
                if (callback != null) {
                    callback.onError(19, "开始错误");
                }
            }
        }
    }

    /**
     * 结束
     */
    public void stopRecord() {
        // Only asks the recorder to stop; the callback's onStop arrives if the recorder reports it
        // through the listener.
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
        }
    }

    /**
     * 取消
     */
    public void cancelRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.cancel();
            // onCancel goes to the latest callback directly, not through the recorder's listener.
            if (outerCallback != null) {
                outerCallback.onCancel();
            }
        }
    }




}
