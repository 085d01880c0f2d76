package com.syronix.player.RtRqC;

import com.syronix.player.RtRqC.__op._XYyM;

/** The player's subscribe-stream mode setting: the mode each stream id is pulled in. */
public interface q7s {
    _XYyM transferMode(String streamId);
}
