// Stand-in for the player SDK's business tag (not served): which part of the app a player belongs to.
package com.syronix.player.core.biz;

public class BizTag {
}
