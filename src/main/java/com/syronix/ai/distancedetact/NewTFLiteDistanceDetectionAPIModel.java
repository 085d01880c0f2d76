/*
 * Converts an Android Bitmap into packed RGB bytes and asks ZybAISDK whether the subject is near,
 * returning the Boolean answer as a recognition result. create sizes two reusable buffers from the
 * input dimensions. Each recognizeImage call copies the pixels into the int array, repacks them
 * into the byte buffer and passes the bytes to ZybAISDK.getDistance. Whether the pixel read
 * succeeded or failed is reported through EventReporter.
 */
package com.syronix.ai.distancedetact;

import android.graphics.Bitmap;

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

public class NewTFLiteDistanceDetectionAPIModel implements Classifier {

    /**
     * Checked by every PatchProxy.proxy call in this class; when a patch takes over a method, its
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "TFLiteFaceDetectionAPI";
    /**
     * Fetched from ZybAISDK in create, passed to getDistance on each call, then read for the extra
     * information and upload flag placed in the result.
     */
    public ZybAISDK.ZybExtraInformation zybExtraInformation;

    private ByteBuffer imgData;

    private int inputHeight;
    private int inputWidth;

    private int[] intValues;

    private NewTFLiteDistanceDetectionAPIModel() {
    }

    public static NewTFLiteDistanceDetectionAPIModel create(int inputHeight, int inputWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(inputHeight), new Integer(inputWidth)}, null, changeQuickRedirect, true, 16668, new Class[]{Integer.TYPE, Integer.TYPE}, NewTFLiteDistanceDetectionAPIModel.class);
        if (proxy.isSupported) {
            return (NewTFLiteDistanceDetectionAPIModel) proxy.result;
        }
        NewTFLiteDistanceDetectionAPIModel d = new NewTFLiteDistanceDetectionAPIModel();
        d.zybExtraInformation = ZybAISDK.getZybExtraInformation();
        d.inputHeight = inputHeight;
        d.inputWidth = inputWidth;
        int CHANNELS = 3;
        // Holds exactly one RGB frame of width*height*3 bytes, so the packing loop fills it to
        // capacity; for example 224x224 gives 150528 bytes.
        d.imgData = ByteBuffer.allocateDirect(1 * d.inputWidth * d.inputHeight * CHANNELS);
        d.imgData.order(ByteOrder.nativeOrder());
        // Holds one ARGB int per input pixel. getPixels throws if the bitmap has more pixels than
        // this, and recognizeImage treats that as a parse failure.
        d.intValues = new int[d.inputHeight * d.inputWidth];
        return d;
    }

    @Override
    public void enableStatLogging(boolean logStats) {
    }

    @Override
    public String getStatString() {
        return "";
    }

    /**
     * Does nothing, because inference runs through static ZybAISDK calls and this class has no
     * interpreter to configure.
     */
    public void setNumThreads(int num_threads) {
    }

    public void setUseNNAPI(boolean use) {
    }

    @Override
    public OnRecognizeCallback.Result recognizeImage(Bitmap bitmap, int gradeId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(gradeId)}, this, changeQuickRedirect, false, 16669, new Class[]{Bitmap.class, Integer.TYPE}, OnRecognizeCallback.Result.class);
        if (proxy.isSupported) {
            return (OnRecognizeCallback.Result) proxy.result;
        }
        // A null bitmap gives false with code 2, the same result as a failed pixel read below.
        if (bitmap == null) {
            return new OnRecognizeCallback.Result<Boolean>(false, 2);
        }
        try {
            // The stride is the bitmap's own width, while the loop below indexes rows by
            // inputWidth, so the bitmap is expected to be exactly inputWidth by inputHeight.
            bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            EventReporter.report(EventType.BITMAP_PARSE_RESULT, new String[]{
                    "result", "0",
                    "requredW", String.valueOf(inputWidth),
                    "requredH", String.valueOf(inputHeight),
                    "actualW", String.valueOf(bitmap.getWidth()),
                    "actualH", String.valueOf(bitmap.getHeight())});
        } catch (Exception e) {
            LogU.L.e("new ai sdk recognizeImage","distance 图片解析问题，bitmap(w: "
                            + bitmap.getWidth() + ", h: " + bitmap.getHeight() + "), input("
                            + inputWidth + ", " + inputHeight + ")");
            EventReporter.report(EventType.BITMAP_PARSE_RESULT, new String[]{
                    "result", "1",
                    "requredW", String.valueOf(inputWidth),
                    "requredH", String.valueOf(inputHeight),
                    "actualW", String.valueOf(bitmap.getWidth()),
                    "actualH", String.valueOf(bitmap.getHeight()),
                    "erroMsg", e.getMessage()});
            return new OnRecognizeCallback.Result<Boolean>(false, 2);
        }
        // Resets the position to 0 so each call overwrites the same buffer; without this, the
        // second call would start at capacity and throw BufferOverflowException.
        imgData.rewind();
        // Pack each ARGB pixel into three RGB bytes
        for (int i = 0; i < inputHeight; ++i) {
            for (int j = 0; j < inputWidth; ++j) {
                int pixelValue = intValues[i * inputWidth + j];
                // Writes red, green, then blue and drops alpha: 0xFF336699 becomes the bytes 0x33,
                // 0x66, 0x99.
                imgData.put((byte) ((pixelValue >> 16) & 0xFF));
                imgData.put((byte) ((pixelValue >> 8) & 0xFF));
                imgData.put((byte) (pixelValue & 0xFF));
            }
        }
        byte[] byteFromBuffer = ImageUtils.getByteFromBuffer(imgData);
        boolean distance = false;
        // Native detection runs only when the init status is 0; otherwise distance stays false.
        if (ZybAISDK.getInitStatus() == 0){
            distance = ZybAISDK.getDistance(byteFromBuffer, inputWidth, inputHeight, 3, "image_distance",zybExtraInformation,2);
        }
        LogU.L.d("recognizeresult", "new ai sdk getDistance isNear: " + distance + ", extraInfo: " + zybExtraInformation.getExtraInformation() + " getIsUpload:"+zybExtraInformation.getIsUpload());
        return new OnRecognizeCallback.Result<Boolean>(distance, gradeId, zybExtraInformation.getExtraInformation(),zybExtraInformation.getIsUpload());
    }

    @Override
    public void close() {
    }

}
