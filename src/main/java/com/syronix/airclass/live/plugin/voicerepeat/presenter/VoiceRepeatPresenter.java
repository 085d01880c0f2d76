package com.syronix.airclass.live.plugin.voicerepeat.presenter;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.net.model.v1.VoiceTestBean;
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;
import com.baidu.homework.livecommon.evaluate.SpeechEvaluator;
import com.baidu.homework.livecommon.listener.EvaluateListener;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.model.VoiceScoreResult;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.dradenor.voice.audio_source.recorder.AudioRecorder;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.audio_source.recorder.OnRecordStatusListener;
import com.dradenor.voice.v1.evaluate.news.config.RecordConfig;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.voicerepeat.plugin.VoiceRepeatPlugin;
import com.syronix.airclass.live.plugin.voicerepeat.plugin.data.VoiceRepeatPluginData;
import com.syronix.airclass.live.plugin.voicerepeat.view.VoiceRepeatView;

import java.io.File;

/**
 * The read-aloud: its text shows with a 3 s count, then the microphone records (AudioRecorder) until
 * the student taps the wave or the exercise's time (recordTime, seconds) is up; the recording is
 * scored by the speech engine, and the score shows as stars for 11 s. A failed scoring can be sent
 * again; without the microphone permission the page closes after 3 s.
 */
public class VoiceRepeatPresenter {
    /** How the page was closed: by the student, by the result's countdown, by the teacher. */
    public static final int CLOSE_BY_USER = 1;
    public static final int CLOSE_BY_COUNTDOWN = 2;
    public static final int CLOSE_BY_TEACHER = 3;
    private static final int DEFAULT_RECORD_SECONDS = 15;

    public int courseId;
    public long lessonId;
    private final VoiceRepeatPluginData pluginData;
    private final SpeechEvaluator evaluator = new SpeechEvaluator();
    private VoiceRepeatView view;
    private VoiceTestBean bean;
    private IAudioRecorder recorder;
    private File recording;
    private int closeType;

    public VoiceRepeatPresenter(VoiceRepeatPluginData pluginData) {
        this.pluginData = pluginData;
        this.courseId = (int) pluginData.mCourseId;
        this.lessonId = pluginData.mLessonId;
    }

    public VoiceRepeatPluginData getPluginData() {
        return pluginData;
    }

    /** A read-aloud starts: its text shows, and after the count the recording starts. */
    public void show(VoiceTestBean bean) {
        stopRecord(true);
        evaluator.cancel();
        this.bean = bean;
        closeType = 0;
        if (view == null) {
            view = new VoiceRepeatView(this);
        } else {
            // a page still up (its counts, its scoring) gives way to the new one
            view.release();
        }
        view.showPrepareView(bean);
        if (ContextCompat.checkSelfPermission(pluginData.mActivity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtil2.showToast("没有录音权限，无法跟读");
            view.scheduleAutoClose();
            return;
        }
        view.startBeforeRecordCountDown();
    }

    public void startRecord() {
        if (view == null || bean == null) {
            return;
        }
        recording = new File(pluginData.mActivity.getCacheDir(), "voice_repeat_" + bean.exerciseId + ".wav");
        RecordConfig config = new RecordConfig();
        config.setRecordFile(recording);
        recorder = new AudioRecorder(config);
        recorder.setOnRecordStatusListener(new OnRecordStatusListener() {
            @Override
            public void onStart(boolean success) {
                if (!success) {
                    ErrorLogger.log("rep 录音启动失败");
                    recorder = null;
                    view.showSubmitFailedView();
                }
            }

            @Override
            public void onRecording(byte[] bytes) {
            }

            @Override
            public void onVolume(int volume) {
                if (view != null) {
                    view.setVolume(volume);
                }
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ErrorLogger.log("rep 录音出错 " + errCode + " " + errMsg);
            }
        });
        view.showRecordingView();
        recorder.start();
    }

    /** The recording's time so far (ms): at the exercise's limit it ends. */
    public void onRecordTime(long duration) {
        int seconds = bean != null && bean.recordTime > 0 ? bean.recordTime : DEFAULT_RECORD_SECONDS;
        if (recorder != null && duration >= seconds * 1000L) {
            stopRecord(false);
        }
    }

    /** Ends the recording: dropped when cancel, else scored. */
    public void stopRecord(boolean cancel) {
        IAudioRecorder running = recorder;
        if (running == null) {
            return;
        }
        recorder = null;
        if (cancel) {
            running.cancel();
            return;
        }
        running.stop();
        resubmit();
    }

    /** Sends the recording to be scored (again). */
    public void resubmit() {
        if (view == null || recording == null) {
            return;
        }
        view.showUploadingView();
        evaluator.evaluate(bean.getWord(), bean.getWordType(), String.valueOf(bean.exerciseId), "", "", "",
                recording.getPath(), "voicerepeat", "", new EvaluateListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onUpdateVolume(int volume) {
                    }

                    @Override
                    public void onResult(double score, String audioUrl, String bestSourceString, String bosId,
                                         String newBestSourceString, String imageUrl, EvaluateResponse rawResponse) {
                        if (view != null) {
                            view.showResultView(new VoiceScoreResult(rawResponse.raw));
                        }
                    }

                    @Override
                    public void onEnd(int errCode) {
                        if (view != null) {
                            view.showSubmitFailedView();
                        }
                    }
                });
    }

    /** Stars (0-5) for a total score (0-100). */
    public int getStarCount(int totalScore) {
        if (totalScore >= 90) {
            return 5;
        } else if (totalScore >= 75) {
            return 4;
        } else if (totalScore >= 60) {
            return 3;
        } else if (totalScore >= 30) {
            return 2;
        }
        return totalScore > 0 ? 1 : 0;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    /** Takes the page off, dropping a recording under way. */
    public void close() {
        stopRecord(true);
        evaluator.cancel();
        if (view != null) {
            view.release();
        }
        if (bean != null) {
            ExamStatistics.reportHide(pluginData, VoiceRepeatPlugin.VOICE_REPEAT, bean.exerciseId, closeType,
                    closeType == CLOSE_BY_USER ? "user" : closeType == CLOSE_BY_COUNTDOWN ? "countdown" : "teacher");
            bean = null;
        }
    }
}
