package com.dradenor.ai;

import android.graphics.Bitmap;

import com.dradenor.ai.api.OnRecognizeCallback;

/** A detector of the AI class helper: recognises one camera frame for a grade. */
public interface Classifier {
    OnRecognizeCallback.Result<?> recognizeImage(Bitmap bitmap, int gradeId);

    void enableStatLogging(boolean logStats);

    String getStatString();

    void close();
}
