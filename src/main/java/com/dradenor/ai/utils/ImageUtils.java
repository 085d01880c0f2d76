package com.dradenor.ai.utils;

import java.nio.ByteBuffer;

/** Image buffers for the AI engine. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The buffer's bytes from its start up to its position. */
    public static byte[] getByteFromBuffer(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.flip();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }
}
