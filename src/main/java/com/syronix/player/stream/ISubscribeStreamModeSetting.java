package com.syronix.player.stream;

/** The player's subscribe-stream mode setting: the mode each stream id is pulled in. */
public interface ISubscribeStreamModeSetting {
    StreamMode transferMode(String streamId);
}
