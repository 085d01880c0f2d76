/*
 * Pairs a course id with an int position for a clicked course card.
 */
package com.dradenor.yike.home.gtc.bean;

import java.io.Serializable;

public class MainGTCClickedCardBean implements Serializable {
    public String courseId;
    public int pos;
}
