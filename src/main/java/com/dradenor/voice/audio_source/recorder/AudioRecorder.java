package com.dradenor.voice.audio_source.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.dradenor.voice.v1.evaluate.news.config.RecordConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Records the microphone (16 kHz mono PCM) into a WAV file; listeners hear of it on the main thread. */
public class AudioRecorder implements IAudioRecorder {
    private static final int RATE = 16000;
    private final RecordConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRecordStatusListener listener;
    private volatile boolean running;
    private volatile boolean canceled;
    private Thread thread;

    public AudioRecorder(RecordConfig config) {
        this.config = config;
    }

    @Override
    public void setOnRecordStatusListener(OnRecordStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        File file = config.getRecordFile();
        if (record.getState() != AudioRecord.STATE_INITIALIZED || file == null) {
            record.release();
            if (listener != null) {
                listener.onStart(false);
            }
            return;
        }
        record.startRecording();
        canceled = false;
        running = true;
        if (listener != null) {
            listener.onStart(true);
        }
        thread = new Thread(() -> write(record, file, size), "audio-recorder");
        thread.start();
    }

    private void write(AudioRecord record, File file, int size) {
        byte[] buf = new byte[size];
        long lastVolume = 0;
        long begin = System.currentTimeMillis();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            while (running) {
                int n = record.read(buf, 0, buf.length);
                if (n <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                out.write(buf, 0, n);
                long now = System.currentTimeMillis();
                // a microphone gives RATE samples a second; keep to that pace where reads don't block
                long ahead = (out.length() - 44) * 1000 / (RATE * 2) - (now - begin);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
                if (now - lastVolume >= config.getVolumeRefreshTime()) {
                    lastVolume = now;
                    int volume = volume(buf, n);
                    post(() -> listener.onVolume(volume));
                }
            }
            writeHeader(out, (int) out.length() - 44);
        } catch (IOException e) {
            post(() -> listener.onError(500, String.valueOf(e.getMessage())));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            record.stop();
            record.release();
        }
        if (canceled) {
            file.delete();
        }
    }

    private static int volume(byte[] buf, int n) {
        long sum = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            short s = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
            sum += (long) s * s;
        }
        double rms = Math.sqrt(sum / Math.max(1.0, n / 2.0));
        return rms < 1 ? 0 : (int) Math.min(100, 20 * Math.log10(rms));
    }

    private static void writeHeader(RandomAccessFile out, int dataLength) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + dataLength));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeInt(Integer.reverseBytes(RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataLength));
    }

    private void post(Runnable r) {
        if (listener != null) {
            main.post(r);
        }
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        stop();
    }
}
