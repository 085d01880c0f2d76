package com.dradenor.ai.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradenor.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.syronix.net.HttpRequestHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
    @Test
    public void anImageGoesUpWithItsRequestIdAndTheSceneOfItsType() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HttpRequestHelper.HOST_PROPERTY, server.getBaseUrl());
        try {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "eye.jpg");
            Files.write(image.toPath(), new byte[3000]);
            ImageUploader.getInstance().uploadImage(image.getPath(), "r1", 3, "pad");
            for (int i = 0; i < 100 && !server.store().has("aiImages"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            JsonObject saved = server.store().getAsJsonObject("aiImages").getAsJsonObject("r1");
            assertEquals("attention_img", saved.get("scene").getAsString());
            assertEquals("pad", saved.get("from").getAsString());
            assertEquals(3000, saved.get("bytes").getAsInt());
        } finally {
            System.clearProperty(HttpRequestHelper.HOST_PROPERTY);
            server.stop();
        }
    }
}
