package com.syronix.camel.cameraview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DefaultSizeSelectorTest {
    private static ArrayList<Size2> sizes() {
        return new ArrayList<>(Arrays.asList(new Size2(1920, 1080), new Size2(640, 480),
                new Size2(1280, 960), new Size2(4000, 3000), new Size2(800, 600)));
    }

    private static String str(Size2 s) {
        return s.width() + "x" + s.height();
    }

    @Test
    public void previewTakesSmallestFourThreeCoveringTheScreen() {
        DefaultSizeSelector selector = new DefaultSizeSelector(0);
        assertEquals("1280x960", str(selector.choosePreviewSize(sizes(), new Size2(720, 1280))));
        assertEquals("4000x3000", str(selector.choosePreviewSize(sizes(), new Size2(3000, 5000))));
    }

    @Test
    public void pictureRulesApplyInOrder() {
        DefaultSizeSelector selector = new DefaultSizeSelector(0);
        assertEquals("4000x3000", str(selector.choosePictureSize(sizes(), new Size2(0, 0))));
        selector.setMaxArea(1000000);
        assertEquals("800x600", str(selector.choosePictureSize(sizes(), new Size2(0, 0))));
        selector.setTargetSize(1000, 700);
        assertEquals("1280x960", str(selector.choosePictureSize(sizes(), new Size2(0, 0))));
        selector.setMinArea(400000);
        assertEquals("800x600", str(selector.choosePictureSize(sizes(), new Size2(0, 0))));
    }
}
