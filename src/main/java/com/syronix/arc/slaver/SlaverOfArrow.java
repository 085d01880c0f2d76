package com.syronix.arc.slaver;

import com.syronix.arc.config.ArcConfig;

/** The "arrow" slaver: the base slaver's log with no upload of its own. */
public class SlaverOfArrow extends BaseSlaver {
    SlaverOfArrow(ArcConfig arcConfig) {
        super(arcConfig);
    }
}
