package com.dradenor.yike.senior.secondpage.playbackcache.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatFileSizeHelperTest {
    @Test
    public void picksTheUnitAndDropsATrailingZero() {
        assertEquals("0K", FormatFileSizeHelper.format(0));
        assertEquals("512B", FormatFileSizeHelper.format(512));
        assertEquals("1.5K", FormatFileSizeHelper.format(1536));
        assertEquals("2K", FormatFileSizeHelper.format(2048));
        assertEquals("3M", FormatFileSizeHelper.format(3L * 1024 * 1024));
        assertEquals("1.2G", FormatFileSizeHelper.format(1288490189L));
    }
}
