package com.dradenor.yike.mvp.plugin.plugin.micing;

/** The rounded video outline of the room (mvp/util) under the name the mic-link frame uses. */
public class TextureVideoViewOutlineProvider extends com.dradenor.yike.mvp.util.TextureVideoViewOutlineProvider {
    public TextureVideoViewOutlineProvider(int radius) {
        super(radius);
    }
}
