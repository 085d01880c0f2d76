package com.dradenor.net.v2.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.dradenor.net.v2.InputExtra;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ConvertFactoryTest {
    private static final Request REQUEST = new Request.Builder().url("http://127.0.0.1/x").build();

    @Test
    public void aCheckedStreamRequestFailsOnAJsonErrorAndPassesOtherBodiesThrough() throws Exception {
        InputBase input = new InputBase();
        input.getConfigHelper().checkErrors(0);
        HWResponseConverter<InputStream> converter = new ConvertFactory().createConverter(new InputExtra(input, InputStream.class), REQUEST);
        try {
            converter.convert(ResponseBody.create(MediaType.parse("application/json"), "{\"errNo\":3,\"errstr\":\"gone\",\"data\":{}}"));
            fail();
        } catch (ResponseContentErrorCompact e) {
            assertEquals(3, e.getErrorCode().getErrorNo());
        }
        InputStream raw = converter.convert(ResponseBody.create(MediaType.parse("application/zip"), "PK-bytes"));
        assertEquals("PK-bytes", new String(raw.readAllBytes(), StandardCharsets.UTF_8));
    }
}
