// Stand-in for the Chivox engine wrapper (outside speech scoring SDK with a native engine that can't run here).
// It records the microphone (16 kHz mono PCM) while started and scores the recording by how much of it is voiced
// (20 ms frames louder than a threshold); in VAD mode (mode 1) it reports the speaker's stop after 1 s of quiet
// that follows speech; score() scores a kept recording again. The result JSON holds "overall" (0-100), "refText" and "audioUrl" (the recording's path).
package com.example.chivox.engine;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.chivox.evaluation.EvaluationListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ChivoxManager {
    public static final int MODE_VAD = 1;
    private static final int RATE = 16000;
    private static final int FRAME = 320;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean ready;
    private static volatile Session session;

    private ChivoxManager() {
    }

    public static void initEngine(Context context, ChivoxInitCallback callback) {
        ready = context != null;
        MAIN.post(() -> {
            if (ready) {
                callback.onSuccess();
            } else {
                callback.onFail(1, "no context");
            }
        });
    }

    public static boolean isRecording() {
        return session != null;
    }

    public static void start(JSONObject param, int mode, Context context, EvaluationListener listener) {
        if (!ready) {
            MAIN.post(() -> listener.onError(2, "engine not initialised"));
            return;
        }
        cancel();
        Session s = new Session(param, mode, new File(context.getCacheDir(), "chivox-" + System.currentTimeMillis() + ".pcm"), listener);
        session = s;
        new Thread(s::record, "chivox").start();
    }

    /** Ends the recording and scores it. */
    public static void stop() {
        Session s = session;
        session = null;
        if (s != null) {
            s.finish(true);
        }
    }

    public static void cancel() {
        Session s = session;
        session = null;
        if (s != null) {
            s.finish(false);
        }
    }

    /** Scores a recording made before (its PCM file) again, the same way, with the given parameters. */
    public static void score(File recording, JSONObject param, EvaluationListener listener) {
        new Thread(() -> {
            int frames = 0;
            int voiced = 0;
            byte[] buf = new byte[FRAME * 2];
            try (java.io.FileInputStream in = new java.io.FileInputStream(recording)) {
                while (in.read(buf) == buf.length) {
                    frames++;
                    voiced += Session.loud(buf) ? 1 : 0;
                }
            } catch (IOException e) {
                MAIN.post(() -> listener.onError(5, "no recording at " + recording));
                return;
            }
            String result = Session.result(param, recording, frames, voiced);
            MAIN.post(() -> listener.onResult(result));
        }, "chivox-score").start();
    }

    public static void release() {
        cancel();
        ready = false;
    }

    private static final class Session {
        final JSONObject param;
        final int mode;
        final File file;
        final EvaluationListener listener;
        volatile boolean running = true;
        volatile boolean score;
        int frames;
        int voiced;

        Session(JSONObject param, int mode, File file, EvaluationListener listener) {
            this.param = param;
            this.mode = mode;
            this.file = file;
            this.listener = listener;
        }

        void finish(boolean scoreIt) {
            score = scoreIt;
            running = false;
        }

        void record() {
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), FRAME * 2);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                session = null;
                MAIN.post(() -> listener.onError(3, "microphone unavailable"));
                return;
            }
            byte[] buf = new byte[FRAME * 2];
            int quietAfterVoice = 0;
            try (FileOutputStream out = new FileOutputStream(file)) {
                record.startRecording();
                while (running) {
                    int n = record.read(buf, 0, buf.length);
                    if (n < buf.length) {
                        Thread.sleep(20);
                        continue;
                    }
                    out.write(buf, 0, n);
                    frames++;
                    if (loud(buf)) {
                        voiced++;
                        quietAfterVoice = 0;
                    } else if (voiced > 0 && ++quietAfterVoice == 50 && mode == MODE_VAD) {
                        MAIN.post(listener::onVadStop);
                    }
                }
            } catch (IOException | InterruptedException e) {
                MAIN.post(() -> listener.onError(4, String.valueOf(e.getMessage())));
                return;
            } finally {
                record.stop();
                record.release();
            }
            if (score) {
                String result = result(param, file, frames, voiced);
                MAIN.post(() -> listener.onResult(result));
            }
        }

        static String result(JSONObject param, File file, int frames, int voiced) {
            JSONObject result = new JSONObject();
            try {
                result.put("overall", frames == 0 ? 0 : Math.round(100f * voiced / frames));
                result.put("refText", param == null ? "" : param.optString("refText"));
                result.put("audioUrl", file.getAbsolutePath());
            } catch (JSONException ignored) {
            }
            return result.toString();
        }

        static boolean loud(byte[] buf) {
            double sum = 0;
            for (int i = 0; i + 1 < buf.length; i += 2) {
                short v = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
                sum += (double) v * v;
            }
            return Math.sqrt(sum / FRAME) > 500;
        }
    }
}
