/*
 * Converts an Android Bitmap into packed RGB bytes and asks ZybAISDK.getAttention for an integer
 * attention value. create sizes a reusable byte buffer and an ARGB int array from the input
 * dimensions. Each recognizeImage call fills the int array, reports whether the pixel read
 * succeeded through EventReporter, repacks the pixels as RGB and passes them to the SDK. The
 * zybExtraInformation object is handed to the SDK and read back afterwards to fill the returned
 * result.
 */
package com.syronix.ai.persondetect;

import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.event.EventType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.ai.ZybAISDK;
import com.dradenor.ai.Classifier;
import com.dradenor.ai.api.OnRecognizeCallback;
import com.dradenor.ai.utils.ImageUtils;
import com.dradenor.ai.utils.LogU;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NewTFLiteAttentionDetectionAPIModel implements Classifier {

    /**
     * Checked by every PatchProxy.proxy call in this class; when a patch takes over a method, its
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "TFLiteHandDetectionAPI";
    /**
     * Fetched from ZybAISDK in create; getAttention receives it, and its extra information and
     * upload flag are copied into each result.
     */
    public ZybAISDK.ZybExtraInformation zybExtraInformation;

    private ByteBuffer imgData;

    private int inputHeight;
    private int inputWidth;

    private int[] intValues;

    private NewTFLiteAttentionDetectionAPIModel() {
    }

    public static NewTFLiteAttentionDetectionAPIModel create(int inputHeight, int inputWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(inputHeight), new Integer(inputWidth)}, null, changeQuickRedirect, true, 16672, new Class[]{Integer.TYPE, Integer.TYPE}, NewTFLiteAttentionDetectionAPIModel.class);
        if (proxy.isSupported) {
            return (NewTFLiteAttentionDetectionAPIModel) proxy.result;
        }
        NewTFLiteAttentionDetectionAPIModel d = new NewTFLiteAttentionDetectionAPIModel();
        d.zybExtraInformation = ZybAISDK.getZybExtraInformation();
        d.inputHeight = inputHeight;
        d.inputWidth = inputWidth;
        int CHANNELS = 3;
        // Holds exactly one RGB frame of width*height*3 bytes, which the packing loop fills to
        // capacity.
        d.imgData = ByteBuffer.allocateDirect(1 * d.inputWidth * d.inputHeight * CHANNELS);
        d.imgData.order(ByteOrder.nativeOrder());
        d.intValues = new int[d.inputHeight * d.inputWidth];
        return d;
    }

    @Override
    public void close() {
    }

    @Override
    public void enableStatLogging(boolean logStats) {
    }

    @Override
    public String getStatString() {
        return "";
    }

    @Override
    public OnRecognizeCallback.Result recognizeImage(Bitmap bitmap, int gradeId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(gradeId)}, this, changeQuickRedirect, false, 16673, new Class[]{Bitmap.class, Integer.TYPE}, OnRecognizeCallback.Result.class);
        if (proxy.isSupported) {
            return (OnRecognizeCallback.Result) proxy.result;
        }
        if (bitmap == null) {
            // A null bitmap gives the value 2 with code 3. A failed pixel read returns the same
            // result, and 2 is also the value kept when the SDK is not initialised.
            return new OnRecognizeCallback.Result<Integer>(2, 3);
        }

        try {
            // The stride is the bitmap's width, while the loop indexes by inputWidth, so the
            // bitmap is expected to match the input size exactly. A larger bitmap makes getPixels
            // throw, which leads to the catch below.
            bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            EventReporter.report(EventType.BITMAP_PARSE_RESULT, new String[]{
                    "result", "0",
                    "requredW", String.valueOf(inputWidth),
                    "requredH", String.valueOf(inputHeight),
                    "actualW", String.valueOf(bitmap.getWidth()),
                    "actualH", String.valueOf(bitmap.getHeight())});
        } catch (Exception e) {
            LogU.L.e("recognizeImage","new ai sdk  concern 图片解析问题，bitmap(w: "
                            + bitmap.getWidth() + ", h: " + bitmap.getHeight() + "), input("
                            + inputWidth + ", " + inputHeight + ")");
            EventReporter.report(EventType.BITMAP_PARSE_RESULT, new String[]{
                    "result", "1",
                    "requredW", String.valueOf(inputWidth),
                    "requredH", String.valueOf(inputHeight),
                    "actualW", String.valueOf(bitmap.getWidth()),
                    "actualH", String.valueOf(bitmap.getHeight()),
                    "erroMsg", e.getMessage()});
            return new OnRecognizeCallback.Result<Integer>(2, 3);
        }

        LogU.L.d("bitmapsize","new ai sdk  w: " + bitmap.getWidth() + ", h: " + bitmap.getHeight());
        // Resets the position to 0 so each call overwrites the buffer from the start instead of
        // overflowing it.
        imgData.rewind();
        // Pack each ARGB pixel into three RGB bytes
        for (int i = 0; i < inputHeight; ++i) {
            for (int j = 0; j < inputWidth; ++j) {
                int pixelValue = intValues[i * inputWidth + j];
                // Writes red, green, then blue and drops alpha: 0x80FF0000 becomes 0xFF, 0x00,
                // 0x00.
                imgData.put((byte) ((pixelValue >> 16) & 0xFF));
                imgData.put((byte) ((pixelValue >> 8) & 0xFF));
                imgData.put((byte) (pixelValue & 0xFF));
            }
        }
        // ByteBuffer.toString shows position, limit and capacity; at this point the position
        // equals the capacity.
        Log.e(TAG,imgData.toString());
        byte[] byteFromBuffer = ImageUtils.getByteFromBuffer(imgData);
        int attention = 2;
        // Native attention detection runs only when the init status is 0; otherwise attention
        // keeps its default of 2.
        if (ZybAISDK.getInitStatus() == 0){
            attention = ZybAISDK.getAttention(byteFromBuffer, inputWidth, inputHeight, 3, "image_attention",zybExtraInformation,2);
        }
        LogU.L.d("recognizeImage", "new ai sdk getAttention = " + attention + ",extraInfo: " + zybExtraInformation.getExtraInformation() + " , getIsUpload = "+zybExtraInformation.getIsUpload());
        return new OnRecognizeCallback.Result<Integer>(attention, gradeId, zybExtraInformation.getExtraInformation(),zybExtraInformation.getIsUpload());
    }
}
