package com.dradenor.yk.js.util

import com.syronix.common.logger.Logger2

/**
 * The logger of the yk JS actions (recording, playback, files): one tagged [Logger2].
 */
object YiKeJSLog {
    val logger = Logger2("YiKeJS", true)
}
