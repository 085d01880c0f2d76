/*
 * Labels a frame bright (0) or dark (1) by averaging evenly spaced unsigned bytes within the first
 * width*height bytes of its buffer.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FrameBrightnessClassifier {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Samples about 100 luma bytes; returns 0 when the mean is at least 32, else 1.
    public static int classifyBrightness(byte[] data, int format, int width, int height) {
        Object[] args = {data, new Integer(format), new Integer(width), new Integer(height)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.isSupport(args, null, redirect, true, 21553, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, 21553, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // For example, 640x480 data of 460800 bytes gives min 307200, step 3072 and samples at 0,
        // 3072, up to 304128, so 100 samples divided by 100.
        int min = Math.min(data.length, width * height);
        int step = min / 100;
        // Under 100 bytes the step would be 0, so it becomes 1 and every byte is read; data must
        // be non-empty and the sizes positive, since min 0 makes the divisor 0.
        if (step <= 0) {
            step = 1;
        }
        long sum = 0;
        for (int index = 0; index < min; index += step) {
            // The mask turns the signed byte into a value from 0 to 255.
            sum += data[index] & 255;
        }
        return sum / ((long) (min / step)) >= 32 ? 0 : 1;
    }
}
