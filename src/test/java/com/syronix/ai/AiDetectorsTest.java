package com.syronix.ai;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.dradenor.ai.api.OnRecognizeCallback;
import com.syronix.ai.distancedetact.NewTFLiteDistanceDetectionAPIModel;
import com.syronix.ai.handdetect.NewTFLiteHandDetectionAPIModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AI detectors on the engine stand-in (no model loaded). */
@RunWith(RobolectricTestRunner.class)
public class AiDetectorsTest {
    @Test
    public void aFrameOfTheInputSizeIsPackedAndGivesNoHandWithoutAModel() {
        OnRecognizeCallback.Result<String> result = NewTFLiteHandDetectionAPIModel.create(4, 4)
                .recognizeImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 3);
        assertEquals("", result.result);
        assertEquals(3, result.gradeId);
    }

    @Test
    public void aFrameLargerThanTheInputIsAnsweredAsUnreadable() {
        OnRecognizeCallback.Result<Boolean> result = NewTFLiteDistanceDetectionAPIModel.create(4, 4)
                .recognizeImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 5);
        assertEquals(false, result.result);
        assertEquals(2, result.gradeId);
    }
}
