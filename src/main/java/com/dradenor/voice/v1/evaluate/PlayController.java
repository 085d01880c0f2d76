package com.dradenor.voice.v1.evaluate;

/** The voice module's audio player; its listeners hear the play state of a clip. */
public class PlayController {
    public interface OnPlayStatusChangeListener {
    }
}
