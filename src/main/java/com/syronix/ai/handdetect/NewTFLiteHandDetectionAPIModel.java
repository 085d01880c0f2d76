/*
 * Converts an Android Bitmap into packed RGB bytes and asks ZybAISDK.getHand for a hand-detection
 * string. create sizes a reusable byte buffer and an ARGB int array from the input dimensions.
 * recognizeImage fills the int array, repacks it as RGB and returns the SDK's answer together with
 * the extra information read back from zybExtraInformation after the call.
 */
package com.syronix.ai.handdetect;

import android.graphics.Bitmap;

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

public class NewTFLiteHandDetectionAPIModel implements Classifier {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "TFLiteHandDetectionAPI";

    /**
     * Fetched from ZybAISDK in create, passed to getHand on each call and read afterwards to fill
     * the result.
     */
    public ZybAISDK.ZybExtraInformation zybExtraInformation;

    /**
     * Dimensions of inputs.
     */
    private int inputHeight;
    private int inputWidth;
    private ByteBuffer imgData;

    private int[] intValues;

    private NewTFLiteHandDetectionAPIModel() {
    }

    public static NewTFLiteHandDetectionAPIModel create(int inputHeight, int inputWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(inputHeight), new Integer(inputWidth)}, null, changeQuickRedirect, true, 16670, new Class[]{Integer.TYPE, Integer.TYPE}, NewTFLiteHandDetectionAPIModel.class);
        if (proxy.isSupported) {
            return (NewTFLiteHandDetectionAPIModel) proxy.result;
        }
        NewTFLiteHandDetectionAPIModel d = new NewTFLiteHandDetectionAPIModel();
        d.zybExtraInformation = ZybAISDK.getZybExtraInformation();
        d.inputHeight = inputHeight;
        d.inputWidth = inputWidth;
        int CHANNELS = 3;
        // One RGB frame of width*height*3 bytes; for example 128x128 gives 49152.
        d.imgData = ByteBuffer.allocateDirect(1 * d.inputWidth * d.inputHeight * CHANNELS);
        d.imgData.order(ByteOrder.nativeOrder());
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

    @Override
    public void close() {
    }

    /**
     * Unlike the other detectors, it catches nothing, so a failed getPixels call propagates to the
     * caller.
     */
    @Override
    public OnRecognizeCallback.Result<String> recognizeImage(Bitmap bitmap, int gradeId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(gradeId)}, this, changeQuickRedirect, false, 16671, new Class[]{Bitmap.class, Integer.TYPE}, OnRecognizeCallback.Result.class);
        if (proxy.isSupported) {
            return (OnRecognizeCallback.Result) proxy.result;
        }

        if (bitmap == null) {
            // A null bitmap gives an empty string with code 0.
            return new OnRecognizeCallback.Result<String>("", 0);
        }
        // A bitmap with more pixels than inputWidth*inputHeight makes this throw. The loop below
        // assumes rows are inputWidth wide.
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Without this rewind, a second call would start writing at capacity and overflow.
        imgData.rewind();
        // Pack each ARGB pixel into three RGB bytes
        for (int i = 0; i < inputHeight; ++i) {
            for (int j = 0; j < inputWidth; ++j) {
                int pixelValue = intValues[i * inputWidth + j];
                // Writes red, green, then blue and drops alpha: 0xFF102030 becomes 0x10, 0x20,
                // 0x30.
                imgData.put((byte) ((pixelValue >> 16) & 0xFF));
                imgData.put((byte) ((pixelValue >> 8) & 0xFF));
                imgData.put((byte) (pixelValue & 0xFF));
            }
        }
        byte[] byteFromBuffer = ImageUtils.getByteFromBuffer(imgData);
        String hand = "";
        // When the init status is not 0, hand stays empty.
        if (ZybAISDK.getInitStatus() == 0){
            hand = ZybAISDK.getHand(byteFromBuffer, inputWidth, inputHeight, 3, "image_hand",zybExtraInformation,2);
        }
        LogU.L.d("recognizeresult", "new ai sdk getHand hand: " + hand + ",extraInfo: " + zybExtraInformation.getExtraInformation() + " , getIsUpload = "+zybExtraInformation.getIsUpload());
        return new OnRecognizeCallback.Result<String>(hand, gradeId, zybExtraInformation.getExtraInformation(),zybExtraInformation.getIsUpload());
    }
}
