package com.baidu.homework.livecommon.listener;

import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;

/** Hears a speech evaluation: its start, the voice's volume, the score (with the recording) or its end by error. */
public interface EvaluateListener {
    void onBegin();

    void onUpdateVolume(int volume);

    void onResult(double score, String audioUrl, String bestSourceString, String bosId, String newBestSourceString,
                  String imageUrl, EvaluateResponse rawResponse);

    /** The evaluation ended without a score: 1 the recording timed out, any other code an error. */
    void onEnd(int errCode);
}
