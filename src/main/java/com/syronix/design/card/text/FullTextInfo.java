/*
 * Holds the character offsets of the trailing label that TextMarkUtil.appendFullText adds to a
 * text; reset zeroes all three.
 */
package com.syronix.design.card.text;

public class FullTextInfo {
    public static final int FULL_GAP = 1;

    public int fullStart;
    public int fullEnd;

    public int fullLength;

    public void reset() {
        fullStart = 0;
        fullEnd = 0;
        fullLength = 0;
    }
}
